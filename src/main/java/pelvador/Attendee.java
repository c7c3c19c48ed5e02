package pelvador;

import java.util.HashMap;

/**
 * 参会客户端类
 */
public class Attendee extends Common {

    /**
     * app_key and secret_key are required; if either key is absent, get returns null and toString
     * throws NullPointerException.
     */
    public Attendee(HashMap<String, Object> configList){
        // 必需字段
        this.appKey = configList.get("app_key").toString();
        this.secretKey = configList.get("secret_key").toString();
        // If request_domain is absent, this produces the text "null/api/vhallapi/v2/" instead of
        // failing. A trailing slash on the domain would produce a double slash.
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // Frame 1 is this constructor, so "pelvador.Attendee" becomes ["pelvador", "attendee"]. Index 1
        // holds the class name only while the package has a single segment.
        this.apiCategory = classMsg[1];
    }

    /**
     * 添加白名单
     */
    public String addWhitelist(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取token
     */
    public String genToken(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
