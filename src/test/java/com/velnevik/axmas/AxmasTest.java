/*
 * Checks Axmas together with JQEncrypt: getDatas must turn a JSON login token into a request map
 * whose xmas-json entry carries an encrypted biz field, and parse must read the title from an
 * encrypted reply body but return an error marker for a plain one.
 */
package com.velnevik.axmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;
import org.junit.Test;

import com.velnevik.axmas.util.JQEncrypt;

public class AxmasTest {

    @Test
    public void getDatasEncryptsToken() throws Exception {
        String token = "{\"isaid\":\"ias-1\",\"timestamp\":\"20261218\",\"useraccount\":\"zhang\","
                + "\"result\":0,\"errordescription\":\"\",\"token\":\"auth-2\",\"ltpatoken\":\"ltpa-3\"}";
        Map<String, Object> files = Axmas.getDatas(token);
        JSONObject json = new JSONObject((String) files.get("xmas-json"));
        assertEquals("loginEMM_v1", json.getJSONObject("sys").getString("method"));
        // biz is encrypted, so it is decrypted before comparing; useraccount must appear under
        // both UserAccount and g_user_id, and the other token fields are renamed.
        JSONObject biz = new JSONObject(JQEncrypt.decrypt(json.getString("biz")));
        assertEquals("zhang", biz.getString("UserAccount"));
        assertEquals("zhang", biz.getString("g_user_id"));
        assertEquals("ias-1", biz.getString("IASID"));
        assertEquals(0, biz.getInt("Result"));
        assertEquals("auth-2", biz.getString("Authenticator"));
        assertEquals("ltpa-3", biz.getString("ltpatoken"));
    }

    @Test
    public void getDatasOfEmptyTokenIsEmpty() {
        // An empty token gives an empty map rather than an exception.
        assertTrue(Axmas.getDatas("").isEmpty());
    }

    @Test
    public void parseReadsTitle() {
        // The body is encrypted first, and the non-ASCII title checks that UTF-8 text survives
        // parsing.
        assertEquals("欢迎", Axmas.parse(response(JQEncrypt.encrypt("{\"title\":\"欢迎\"}"))));
    }

    @Test
    public void parseOfPlainReplyIsError() {
        // A plain JSON body cannot be decrypted, so parse must return the error marker instead of
        // the title.
        assertEquals("（错误）", Axmas.parse(response("{\"title\":\"plain\"}")));
    }

    /**
     * Builds an in-memory HTTP 200 response whose entity is the body encoded as UTF-8, so parse
     * can be tested without a network call.
     */
    private static HttpResponse response(String body) {
        HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        response.setEntity(new StringEntity(body, "UTF-8"));
        return response;
    }
}
