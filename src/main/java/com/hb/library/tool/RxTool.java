package com.hb.library.tool;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 工具类入口: 保存 Application Context, 提供 MD5 摘要.
 */
public class RxTool {

    private static Context context;

    /**
     * 在 Application.onCreate 中调用, 保存全局 Context
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        RxTool.context = app != null ? app : context;
    }

    /**
     * @return init 时保存的 Application Context
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RxTool.init(Context) has not been called");
        }
        return context;
    }

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lowercase hex digits. Every password the app
     * sends goes through this, so the server side must hash the same way.
     */
    public static String Md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 出价 key: the MD5 applied twice to the member id text, i.e. Md5(Md5(memberId)), lowercase
     * hex. Example: "1" gives Md5("c4ca4238a0b923820dcc509a6f75849b"). The server checks the
     * key of a bid by computing the same value from the memberId it receives.
     */
    public static String Md5MemberId(String memberId) {
        return Md5(Md5(memberId));
    }
}
