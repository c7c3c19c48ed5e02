package pelvador;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 客户端基类: 签名并发送请求
 */
public class Common {

    protected String appKey;
    protected String secretKey;
    protected String requestDomain;
    protected String apiCategory;
    // 接口名称
    protected String funName;

    /**
     * 记录接口名称
     */
    protected void createFunName(String funName){
        this.funName = funName;
    }

    /**
     * 过滤参数并签名: 去掉空值, 值转为字符串, 加上 app_key, signed_at 与 sign
     */
    protected HashMap<String, Object> getRealParam(HashMap<String, Object> param) throws Exception{
        // 按键名升序
        TreeMap<String, Object> realParam = new TreeMap<String, Object>();
        for (Map.Entry<String, Object> entry : param.entrySet()){
            if (entry.getValue() != null){
                realParam.put(entry.getKey(), entry.getValue().toString());
            }
        }
        realParam.put("app_key", this.appKey);
        realParam.put("signed_at", String.valueOf(System.currentTimeMillis() / 1000));
        realParam.remove("sign");

        // 签名: secret_key + 键值对 + secret_key, 图片不参与
        StringBuilder signText = new StringBuilder(this.secretKey);
        for (Map.Entry<String, Object> entry : realParam.entrySet()){
            if (!"image".equals(entry.getKey())){
                signText.append(entry.getKey()).append(entry.getValue());
            }
        }
        signText.append(this.secretKey);
        byte[] digest = MessageDigest.getInstance("MD5").digest(signText.toString().getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest){
            sign.append(String.format("%02x", b & 0xff));
        }
        realParam.put("sign", sign.toString());
        return new HashMap<String, Object>(realParam);
    }

    /**
     * 发送 POST 请求, 返回响应内容; 含 image 时以 multipart 上传文件
     */
    protected String request(HashMap<String, Object> param) throws Exception{
        HttpURLConnection conn = (HttpURLConnection) new URL(this.requestDomain + this.apiCategory + "/" + this.funName).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (param.containsKey("image")){
            // 文件上传: 每个参数一段, 图片按文件内容发送
            String boundary = "----pelvador" + System.currentTimeMillis();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, Object> entry : param.entrySet()){
                body.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                if ("image".equals(entry.getKey())){
                    File file = new File(entry.getValue().toString());
                    body.write(("Content-Disposition: form-data; name=\"image\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    body.write(Files.readAllBytes(file.toPath()));
                } else {
                    body.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue()).getBytes("UTF-8"));
                }
                body.write("\r\n".getBytes("UTF-8"));
            }
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            // 表单提交
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> entry : param.entrySet()){
                if (form.length() > 0){
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            }
            body.write(form.toString().getBytes("UTF-8"));
        }

        OutputStream out = conn.getOutputStream();
        body.writeTo(out);
        out.close();

        // 读取响应, HTTP 错误状态时 getInputStream 抛出异常
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ){
            response.write(buffer, 0, n);
        }
        in.close();
        return response.toString("UTF-8");
    }
}
