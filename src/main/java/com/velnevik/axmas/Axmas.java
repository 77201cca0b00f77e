/*
 * Builds an encrypted login request map from a JSON token and reads the title from an encrypted
 * response. getDatas sends sys in plain form and biz through JQEncrypt.encrypt; parse runs the
 * body back through JQEncrypt.decrypt.
 */
package com.velnevik.axmas;

import com.google.gson.Gson;
import com.velnevik.axmas.entity.Token;
import com.velnevik.axmas.util.JQEncrypt;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Axmas {
	
	@SuppressWarnings({ "deprecation" })
	public static Map<String, Object> getDatas(String tokenstr){
		Gson gson = new Gson();
		// Malformed JSON throws here, outside the try, and reaches the caller; a null string
		// yields a null token whose first use below is caught, leaving the map empty.
		Token token = gson.fromJson(tokenstr, Token.class);
		
		Map<String, Object> files = new HashMap<String, Object>();
		
		JSONObject xmasjson = new JSONObject();
		JSONObject xmasbiz = new JSONObject();
		JSONObject xmassys = new JSONObject();
		
		try {
			xmassys.put("method", "loginEMM_v1");
			xmassys.put("appcode", "moa");
			xmassys.put("devicetype", "Android");
			xmassys.put("compressdata", "false");
			xmassys.put("encryptdata", "true");
			xmassys.put("keycode", "YOUR_KEYCODE");
			
			xmasbiz.put("g_user_id", token.getUseraccount());
			xmasbiz.put("g_ip", "sdsdsdsd");
			xmasbiz.put("g_func_id", "");
			xmasbiz.put("mobile_info", "sdsdsdsd");
			xmasbiz.put("appcode", "sdsdsdsd");
			xmasbiz.put("devicetoken", "sdsdsdsd");
			xmasbiz.put("devicetypecode", "mpc");
			xmasbiz.put("msgaction", "");

			xmasbiz.put("IASID", token.getIsaid());
			xmasbiz.put("TimeStamp", token.getTimestamp());
			xmasbiz.put("UserAccount", token.getUseraccount());
			xmasbiz.put("Result", token.getResult());
			xmasbiz.put("ErrorDescription", token.getErrordescription());
			xmasbiz.put("Authenticator", token.getToken());
			xmasbiz.put("ltpatoken", token.getLtpatoken());
			
			xmasjson.put("sys", xmassys);
			// Only biz is encrypted, and it is stored as the encrypted string rather than as a
			// nested object.
			xmasjson.put("biz", JQEncrypt.encrypt(xmasbiz.toString()));
			
			// The map holds this single key only if every step succeeded; otherwise the caller
			// gets an empty map.
			files.put("xmas-json", xmasjson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return files;
	}
	@SuppressWarnings({ "deprecation", "unused" })
	public static String parse(HttpResponse result) {
		String data = "（错误）";
		try {
			HttpEntity entity = result.getEntity();
			// A failed decrypt, non-JSON text or a missing title all fall into the empty catch, so
			// the fallback text is returned.
			JSONObject json = new JSONObject(JQEncrypt.decrypt(EntityUtils.toString(entity, "UTF-8")));
			data = json.getString("title");
		} catch (Exception e) {
		}
		return data;
	}
}
