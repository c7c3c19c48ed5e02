// 示例: 用本地替身服务器 (或真实平台) 创建直播并查询直播列表
// 构建后运行: java -cp target/classes examples/Example.java http://127.0.0.1:8080 APP_KEY SECRET_KEY

import java.util.HashMap;

import pelvador.Webinar;

public class Example {
    public static void main(String[] args) throws Exception {
        // 配置: 平台地址与密钥
        HashMap<String, Object> config = new HashMap<String, Object>();
        config.put("request_domain", args[0]);
        config.put("app_key", args[1]);
        config.put("secret_key", args[2]);
        Webinar webinar = new Webinar(config);

        // 创建直播
        HashMap<String, Object> createParam = new HashMap<String, Object>();
        createParam.put("subject", "示例直播");
        System.out.println(webinar.create(createParam));

        // 直播列表
        HashMap<String, Object> listParam = new HashMap<String, Object>();
        listParam.put("pos", 0);
        listParam.put("limit", 10);
        System.out.println(webinar.list(listParam));
    }
}
