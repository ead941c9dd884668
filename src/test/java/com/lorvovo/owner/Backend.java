package com.lorvovo.owner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.base.AppConstant;
import com.lorvovo.owner.bean.LoginBean;
import com.lorvovo.owner.http.HttpCallBack;
import com.lorvovo.owner.http.OkHttp;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: starts the stand-in backend (stubs/server) once, reads its SMS gateway file, waits for HTTP. */
public final class Backend {
    private Backend() {}

    public static synchronized void start() throws Exception {
        int port = Integer.parseInt(System.getProperty("server.port"));
        if (listening(port)) return;
        ProcessBuilder pb = new ProcessBuilder("python3", System.getProperty("server.script"), String.valueOf(port));
        pb.environment().put("SMS_FILE", System.getProperty("sms.file"));
        pb.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT);
        Process process = pb.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
        }));
        for (int i = 0; i < 100 && !listening(port); i++) Thread.sleep(100);
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The last code the stand-in's SMS gateway sent to this phone. */
    public static String smsCode(String phone) throws Exception {
        List<String> lines = Files.readAllLines(new File(System.getProperty("sms.file")).toPath(), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] parts = lines.get(i).trim().split("\\s+");
            if (parts.length == 2 && parts[0].equals(phone)) return parts[1];
        }
        throw new AssertionError("no code sent to " + phone);
    }

    /** The demo shipper that the stand-in's seed data holds. */
    public static final String DEMO = "13800000001";

    /** Logs in through the stand-in's SMS login endpoints and makes the token the app's; returns the login. */
    public static LoginBean login(String phone) throws Exception {
        start();
        Object[] result = new Object[1];
        OkHttp.post(ServiceManager.INSTANCE.getGetCodeUrl()).add("username", phone).buildByJson(new Answer<>(result));
        await(() -> result[0] != null);
        result[0] = null;
        OkHttp.post(ServiceManager.INSTANCE.getLoginUrl()).add("username", phone).add("verificationCode", smsCode(phone))
                .buildByJson(new Answer<LoginBean>(result) {});
        await(() -> result[0] != null);
        LoginBean bean = (LoginBean) result[0];
        AppConstant.Token = bean.getToken();
        return bean;
    }

    /** Keeps what the backend answered; an error fails the test. */
    public static class Answer<T> extends HttpCallBack<T> {
        final Object[] result;

        public Answer(Object[] result) {
            this.result = result;
        }

        @Override public void success(T t) { result[0] = t; }
        @Override public void error(String err) { throw new AssertionError(err); }
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on it), for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
