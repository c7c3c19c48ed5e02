package pelvador;

import java.util.HashMap;

/**
 * 回放管理客户端类
 */
public class Record extends Common{

    /**
     * app_key and secret_key are required, and a missing one throws NullPointerException. Every
     * method except defaultWebinar sends its own name, such as "uploadlist", as the endpoint, so
     * renaming one changes the endpoint. defaultWebinar passes "default" explicitly because
     * default is a reserved word.
     */
    public Record(HashMap<String, Object> configList){
        // 必需字段
        this.appKey = configList.get("app_key").toString();
        this.secretKey = configList.get("secret_key").toString();
        // A missing request_domain yields "null/api/vhallapi/v2/" rather than an error.
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // Frame 1 is this constructor, so "pelvador.Record" splits into ["pelvador", "record"]. A deeper
        // package would move a package segment into index 1.
        this.apiCategory = classMsg[1];
    }

    /**
     * 生成回放
     */
    public String create(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 回放列表
     */
    public String list(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 上传文件列表
     */
    public String uploadlist(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 上传文件绑定直播
     */
    public String uploadBind(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 回放时长
     */
    public String recordTime(HashMap<String, Object> param) throws Exception {
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 直播默认回放设置
     */
    public String defaultWebinar(HashMap<String, Object> param) throws Exception {
        // 接口名为 default, 与 Java 关键字冲突, 故方法名不同
        this.createFunName("default");

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }
}
