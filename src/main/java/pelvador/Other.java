/*
 * Client for the "other" category: the constructor sets credentials, the base URL and the
 * category. Then dayVideoPicture and videoPicture each send the caller's map, filtered by
 * getRealParam, under their own method name read from the stack, and return request's result.
 */
package pelvador;

import java.util.HashMap;

/**
 * 其它客户端类
 */
public class Other extends Common {

    public Other(HashMap<String, Object> configList){
        // 必需字段
        this.appKey = configList.get("app_key").toString();
        // A missing app_key or secret_key makes get return null, so toString throws
        // NullPointerException and construction fails.
        this.secretKey = configList.get("secret_key").toString();
        // Concatenation never fails here: an absent request_domain becomes the text "null" before
        // the path.
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // Frame 1 is this constructor, which gives category "other" from "pelvador.Other".
        this.apiCategory = classMsg[1];
    }

    /**
     * 获取每日截图
     */
    public String dayVideoPicture(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取视频截图
     */
    public String videoPicture(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
