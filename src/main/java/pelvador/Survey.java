package pelvador;

import java.util.HashMap;

/**
 * 调查客户端类
 */
public class Survey extends Common{

    /**
     * A missing app_key or secret_key throws NullPointerException. The method names "list" and
     * "reports" are the endpoint names sent.
     */
    public Survey(HashMap<String, Object> configList){

        // 必需字段
        this.appKey = configList.get("app_key").toString();
        this.secretKey = configList.get("secret_key").toString();
        // An absent request_domain becomes the text "null" in the prefix.
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // "pelvador.Survey" gives category "survey" at index 1. This only works while the package has
        // a single segment.
        this.apiCategory = classMsg[1];
    }

    /**
     * 问卷列表
     */
    public String list(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 问卷报告
     */
    public String reports(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
