package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import backend.BackendStub;
import cn.dravetia.motor.data.UserDataManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Accounts made on the backend stand-in through its API, for tests whose job starts logged in. */
final class LoginSteps {
    /**
     * One client for every call, so its connection pool and dispatcher threads are shared across
     * tests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    static JsonObject post(String path, String json) {
        return call("POST", path, json);
    }

    /** A call to the stand-in, with the logged-in user's token when there is one; fails unless it answers "S". */
    static JsonObject call(String method, String path, String json) {
        Request.Builder builder = new Request.Builder().url(BackendStub.start().baseUrl() + path)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.parse("application/json")));
        // The token header is added only while UserDataManager reports a login, so calls made
        // before loginDirect go without one.
        if (UserDataManager.getInstance().isLogin())
            builder.header("Authorization", "Bearer " + UserDataManager.getInstance().getAccessToken());
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The whole answer is the assertion message, so a failed call shows what the backend
            // said.
            assertEquals(body.toString(), "S", body.getAsJsonObject("status").get("code").getAsString());
            return body;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs up with a code from the stand-in, as SignUpActivity does. */
    static void signUp(String phone, String password) {
        String messageId = post("/user/api/User/code", "{\"phone\":\"" + phone + "\",\"isRegister\":true}")
                .getAsJsonObject("data").get("messageId").getAsString();
        // The code is read from BackendStub, so this must follow the code request for the same
        // phone.
        String code = BackendStub.start().lastSmsCode(phone);
        post("/user/api/User/code/valid", "{\"phone\":\"" + phone + "\",\"messageId\":\"" + messageId + "\",\"code\":\"" + code + "\"}");
        // The sign-up carries the messageId whose code was just validated.
        post("/user/api/User", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"source\":\"app\",\"messageId\":\"" + messageId + "\"}");
    }

    /** Logs in on the stand-in and keeps the tokens as LoginActivity does. */
    static void loginDirect(String phone, String password) {
        JsonObject data = post("/user/api/Token", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}").getAsJsonObject("data");
        UserDataManager manager = UserDataManager.getInstance();
        manager.setLogin(true);
        manager.setAccessToken(data.get("accessToken").getAsString());
        manager.setRefreshToken(data.get("refreshToken").getAsString());
        manager.setTokenType(data.get("tokenType").getAsString());
    }

    /** A new account, logged in. */
    static void loggedIn(String phone) {
        // Sign-up and login share one fixed password; every test passes its own phone.
        signUp(phone, "secret1");
        loginDirect(phone, "secret1");
    }
}
