/*
 * Client for the "verify" category whose one method, accessToken, filters the caller's map through
 * getRealParam and returns request's result under its own stack-read method name.
 */
package pelvador;

import java.util.HashMap;

/**
 * 验证客户端类
 */
public class Verify extends Common{

    public Verify(HashMap<String, Object> configList){

        // 必需字段
        this.appKey = configList.get("app_key").toString();
        // secret_key, like app_key, must be present; get returns null for a missing key and
        // toString then throws NullPointerException.
        this.secretKey = configList.get("secret_key").toString();
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // "pelvador.Verify" gives category "verify" at index 1.
        this.apiCategory = classMsg[1];
    }

    /**
     * 获取access token
     */
    public String accessToken(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
