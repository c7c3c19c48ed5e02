package pelvador;

import java.util.HashMap;

/**
 * 嘉宾管理客户端类
 */
public class Guest extends Common{

    /**
     * A missing app_key or secret_key throws NullPointerException here. Each method name, such as
     * "cancelUrl", is used as the endpoint name, so renaming a method changes the endpoint.
     */
    public Guest(HashMap<String, Object> configList){
        // 必需字段
        this.appKey = configList.get("app_key").toString();
        this.secretKey = configList.get("secret_key").toString();
        // The domain is concatenated without toString, so an absent key gives
        // "null/api/vhallapi/v2/".
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // "pelvador.Guest" is lowercased and split on dots into ["pelvador", "guest"]. A deeper package
        // would put a package segment at index 1.
        this.apiCategory = classMsg[1];
    }

    /**
     * 获取嘉宾地址
     * @param param HashMap
     */
    public String url(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 取消嘉宾地址
     * @param param HashMap
     */
    public String cancelUrl(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 添加授权
     * @param param HashMap
     */
    public String addAuthorization(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
