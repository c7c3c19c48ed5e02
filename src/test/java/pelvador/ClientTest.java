package pelvador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 通过本地替身服务器 (stubs/ApiServer.java) 端到端调用各客户端
 */
class ClientTest {

    private static Process server;
    private static int port;

    @BeforeAll
    static void startServer() throws Exception {
        port = freePort();
        // 按 README 的方式启动替身服务器, 等它报告已监听
        server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/ApiServer.java", String.valueOf(port), "key-1", "secret-1").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8")).readLine();
        assertTrue(line != null && line.startsWith("listening"), "stand-in did not start: " + line);
    }

    @AfterAll
    static void stopServer() {
        server.destroy();
    }

    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int free = socket.getLocalPort();
        socket.close();
        return free;
    }

    private static HashMap<String, Object> config(int toPort) {
        HashMap<String, Object> config = new HashMap<String, Object>();
        config.put("app_key", "key-1");
        config.put("secret_key", "secret-1");
        config.put("request_domain", "http://127.0.0.1:" + toPort);
        return config;
    }

    private static HashMap<String, Object> param(Object... keyValues) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put((String) keyValues[i], keyValues[i + 1]);
        }
        return param;
    }

    private static void assertReached(String answer, String category, String endpoint) {
        assertTrue(answer.startsWith("{\"code\":200,"), answer);
        assertTrue(answer.contains("\"category\":\"" + category + "\",\"endpoint\":\"" + endpoint + "\""), answer);
    }

    @Test
    void everyClientSendsSignedCallToItsCategoryAndEndpoint() throws Exception {
        final HashMap<String, Object> config = config(port);
        // 多个参数与非字符串值一并签名
        final HashMap<String, Object> p = param("webinar_id", 123456, "subject", "直播 & 测试", "pos", 0);
        Object[][] calls = {
            {"webinar", "create", (Callable<String>) () -> new Webinar(config).create(p)},
            {"user", "getUserId", (Callable<String>) () -> new User(config).getUserId(p)},
            {"record", "uploadlist", (Callable<String>) () -> new Record(config).uploadlist(p)},
            {"pingan", "videoByTag", (Callable<String>) () -> new Pingan(config).videoByTag(p)},
            {"attendee", "genToken", (Callable<String>) () -> new Attendee(config).genToken(p)},
            {"chat", "sendComment", (Callable<String>) () -> new Chat(config).sendComment(p)},
            {"guest", "cancelUrl", (Callable<String>) () -> new Guest(config).cancelUrl(p)},
            {"other", "dayVideoPicture", (Callable<String>) () -> new Other(config).dayVideoPicture(p)},
            {"question", "manage", (Callable<String>) () -> new Question(config).manage(p)},
            {"report", "signRecord", (Callable<String>) () -> new Report(config).signRecord(p)},
            {"survey", "reports", (Callable<String>) () -> new Survey(config).reports(p)},
            {"verify", "accessToken", (Callable<String>) () -> new Verify(config).accessToken(p)},
        };
        for (Object[] call : calls) {
            String answer = ((Callable<?>) call[2]).call().toString();
            assertReached(answer, (String) call[0], (String) call[1]);
            assertTrue(answer.contains("\"params\":{\"pos\":\"0\",\"subject\":\"直播 & 测试\",\"webinar_id\":\"123456\"}"), answer);
        }
    }

    @Test
    void recordDefaultWebinarReachesDefaultEndpoint() throws Exception {
        assertReached(new Record(config(port)).defaultWebinar(param("webinar_id", "1")), "record", "default");
    }

    @Test
    void activeimageUploadsTheFileBytes(@TempDir Path dir) throws Exception {
        // 含换行与非 UTF-8 字节的图片内容
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i % 7 == 0 ? '\r' : i % 7 == 1 ? '\n' : i);
        }
        Path file = Files.write(dir.resolve("cover.png"), image);

        String answer = new Webinar(config(port)).activeimage(param("webinar_id", "9", "image", file.toString()));
        assertReached(answer, "webinar", "activeimage");
        assertTrue(answer.contains("\"params\":{\"webinar_id\":\"9\"},\"image\":{\"name\":\"cover.png\",\"size\":3000}"), answer);
    }

    @Test
    void activeimageWithMissingFileThrowsBeforeSending() throws Exception {
        // 指向无人监听的端口: 若先发送请求, 会得到连接错误而不是文件不存在
        Webinar webinar = new Webinar(config(freePort()));
        Exception e = assertThrows(Exception.class,
                () -> webinar.activeimage(param("webinar_id", "9", "image", "/no/such/cover.png")));
        assertEquals("文件不存在", e.getMessage());
    }

    @Test
    void failedConnectionThrows() throws Exception {
        assertThrows(java.io.IOException.class, () -> new Webinar(config(freePort())).list(param()));
    }

    @Test
    void nullValuesAreLeftOutOfWhatIsSentAndSigned() throws Exception {
        HashMap<String, Object> p = param("user_id", "u1", "email", null);
        String answer = new User(config(port)).update(p);
        assertReached(answer, "user", "update");
        assertTrue(answer.contains("\"params\":{\"user_id\":\"u1\"}"), answer);
        // 调用方的参数不被改动
        assertEquals(param("user_id", "u1", "email", null), p);
    }
}
