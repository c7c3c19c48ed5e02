package pelvador;

import java.util.HashMap;

/**
 * 统计客户端类
 */
public class Report extends Common{

    /**
     * Both keys must be present; a missing one makes toString throw NullPointerException. Each
     * method name, such as "attendeeRecords" or "signRecord", is sent as the endpoint name, so
     * renaming a method changes the endpoint.
     */
    public Report(HashMap<String, Object> configList){
        // 必需字段
        this.appKey = configList.get("app_key").toString();
        this.secretKey = configList.get("secret_key").toString();
        // The domain is concatenated without toString, so an absent key gives
        // "null/api/vhallapi/v2/". A trailing slash would produce a double slash.
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // "pelvador.Report" becomes ["pelvador", "report"], giving category "report". Frame 1 is always
        // this constructor, so a subclass still reports "report".
        this.apiCategory = classMsg[1];
    }

    /**
     * 获取在线人数统计
     */
    public String online(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取参会记录
     */
    public String attendeeRecords(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 直播跟踪
     */
    public String track(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取签到情况表
     */
    public String sign(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 签到记录
     */
    public String signRecord(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
