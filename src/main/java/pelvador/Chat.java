/*
 * Chat client: the constructor stores credentials, the base URL and the category "chat". Then
 * filter, history and sendComment each pass their own method name, read from the stack, to
 * createFunName. Each filters the caller's map through getRealParam and returns what request gives
 * back.
 */
package pelvador;

import java.util.HashMap;

/**
 * 聊天管理客户端类
 */
public class Chat extends Common{

    public Chat(HashMap<String, Object> configList){
        // 必需字段
        this.appKey = configList.get("app_key").toString();
        this.secretKey = configList.get("secret_key").toString();
        // If request_domain is absent, string concatenation yields "null" followed by the path
        // instead of failing here.
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // Frame 1 is this constructor, so "pelvador.Chat" splits into ["pelvador", "chat"]; index
        // 1 holds the class name only in a one-segment package.
        this.apiCategory = classMsg[1];
    }

    /**
     * 聊天过滤
     * @param param HashMap
     */
    public String filter(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取聊天记录
     * @param param HashMap
     */
    public String history(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 发送评论
     * @param param HashMap
     */
    public String sendComment(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
