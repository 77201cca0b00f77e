/*
 * Reversibly encodes bytes and text: encrypt gzips, Base64-encodes, then applies exchangeBytes,
 * and decrypt applies exchangeBytes first, then Base64-decodes and gunzips. Both directions call
 * the same exchangeBytes, so that step has to undo itself when applied twice. The String methods
 * wrap the byte versions with UTF-8 conversion; toMD5 is a separate hex digest helper.
 */
package com.velnevik.axmas.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.iharder.Base64;

public class JQEncrypt {
    /**
     * Works in place, so decrypt(byte[]) overwrites the array its caller passed in.
     */
    private static byte[] exchangeBytes(byte[] inputbytes) throws Exception{
        // 混淆算法
		inputbytes = shuffle(inputbytes);
        for(int i=0; i<inputbytes.length; i++){
                inputbytes[i]=exchangeByte(inputbytes[i]);
        }
        return inputbytes;
    }
    private static byte[] shuffle(byte[] inputbytes) throws Exception{
        // Swaps each adjacent pair and leaves the last byte of an odd length alone, so ABCDE
        // becomes BADCE and a second pass restores ABCDE.
        int step_num = inputbytes.length/2;
        for(int i=0; i<step_num; i++){
            byte buf = inputbytes[i*2+1];
            inputbytes[i*2+1] = inputbytes[i*2];
            inputbytes[i*2] = buf;
        }
        return inputbytes;
    }
    private static byte exchangeByte(byte b){
        // 字节替换算法
        // 定义加解密的替换因子,对应于密钥
        byte[] mask = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte r = b;
        // The loop does not break, so when a byte matches several entries the last match decides
        // r; a byte matching none is returned unchanged.
        for(int i=0; i<mask.length; i++){
            if (b==mask[i]){
                r = mask[mask.length-i-1];
            } 
        }
        return r;
    }
    
    /**
     * 
     * @param inputbytes 输入数据
     * @return byte[] 加密数据
     * @throws Exception
     */
    public static byte[] encrypt(byte[] inputbytes) throws Exception {
        // 针对字节数组的加密算法：
        //     1.压缩
    	byte[] compressBytes = GZip.compress(inputbytes);
        //     2.base64
        byte[] base64bytes = Base64.encodeBytesToBytes(compressBytes);
        //     3.交换字节顺序并加入加密因子
        byte[] exchangeBytes = exchangeBytes(base64bytes);
        return exchangeBytes;
    }
    
    /**
     * 
     * @param inputbytes 加密数据
     * @return byte[] 解密数据
     * @throws Exception
     */
    public static byte[] decrypt(byte[] inputbytes) throws Exception {
        // 针对字节数组的解密算法:
        //     1.交换字节顺序并去除加密因子
        byte[] exchangeBytes = exchangeBytes(inputbytes);
        //     2.debase64
        byte[] debase64bytes = Base64.decode(exchangeBytes);
        //      3.解压缩
        byte[] uncompressBytes = GZip.uncompress(debase64bytes);
        return uncompressBytes;
    }
    
    /**
     * 
     * @param input UTF-8编码  String
     * @return UTF-8编码  String
     * @throws RuntimeException
     */
    public static String encrypt(String input) throws RuntimeException {
        String output = "";
        try{
            byte[] inputbytes = input.getBytes("UTF-8");
            byte[] outputbytes = encrypt(inputbytes);
            output = new String(outputbytes, "UTF-8");
        }catch(Exception e){
            // Any checked failure, such as a compression error, is rethrown unchecked, unlike
            // decrypt(String), which declares Exception.
            throw new RuntimeException(e);
        }
        return output;
    }

    /**
     * 
     * @param input 加密串
     * @return UTF-8编码  String
     * @throws Exception
     */
    public static String decrypt(String input) throws Exception {
        String output = "";
        byte[] inputbytes = input.getBytes("UTF-8");
        // getBytes gives a fresh array, so the in-place exchange never touches the caller's
        // string.
        byte[] outputbytes = decrypt(inputbytes);
        output = new String(outputbytes, "UTF-8");
        return output;
    }
    
    public static void main(String[] args) throws Exception {

        // 原始串
        String sourceString = "据新华社电昨日，重庆市第三中级人民法院对重庆彭水县大学生村官王小明因转发微博、发帖被劳教而提起行政诉讼一案作出宣判，认为王小明的起诉超过法定起诉期限，因此裁定驳回其起诉。宣判前一日，重庆市劳教委以处理不当为由撤销了对王小明的劳动教养决定，王小明已解除限制人身自由的强制措施。";
        System.out.println("src=" + sourceString);
        // 加密算法
        byte[] encryptBytes = encrypt(sourceString.getBytes("UTF-8"));
        System.out.println("enc=" + new String(encryptBytes, "UTF-8"));
        // 解密算法
        byte[] decryptBytes = decrypt(encryptBytes);
        System.out.println("dec=" + new String(decryptBytes, "UTF-8"));

    }
    
    /**
     * 生成md5串
     * @param input
     * @return
     */
    public static String toMD5(String input) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes without a charset uses the platform default, so non-ASCII input can hash
            // differently across machines.
            md5.update(input.getBytes());
            byte[] data = md5.digest();
            StringBuffer sb = new StringBuffer();
            if (data != null) {
                for (int j = 0; j < data.length; j++) {
                    // Masking turns a negative byte such as -1 into 255, so toHexString gives ff,
                    // and a single digit such as a gets a leading zero, giving 32 hex characters
                    // in all.
                    int value = data[j] & 0xFF;
                    String code = Integer.toHexString(value);
                    if (code.length() < 2) {
                        sb.append(0);
                    }
                    sb.append(code);
                }
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        // Stays null only if MD5 is unavailable.
        return result;
    }
}
