package pelvador;

import java.util.HashMap;

/**
 * 用户客户端类
 */
public class User extends Common{

    /**
     * app_key and secret_key are required; if either is missing, get returns null and toString
     * throws NullPointerException. Every method sends its own name, such as "getUserId" or
     * "changeUserPower", as the endpoint name. Renaming a method therefore changes the endpoint,
     * and two methods with the same name would hit the same endpoint.
     */
    public User(HashMap<String, Object> configList){
        // 必需字段
        this.appKey = configList.get("app_key").toString();
        this.secretKey = configList.get("secret_key").toString();
        // request_domain is concatenated without toString, so a missing key produces
        // "null/api/vhallapi/v2/" instead of an exception. The domain should have no trailing
        // slash, or the path gets a double slash.
        this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";

        // 获取当前类名, 作为接口分类
        String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
        // Frame 0 is getStackTrace and frame 1 is this constructor, so "pelvador.User" lowercases and
        // splits into ["pelvador", "user"]. Index 1 is "user" only while the class sits in a
        // one-segment package; a deeper package would put a package segment there.
        this.apiCategory = classMsg[1];
    }


    /**
     * 用户注册
     * @param param
     * param['user_id'] 用户ID
     * param['email'] 用户email
     * param['nickname'] 用户昵称
     * param['son'] 1:商户注册子用户，不填写为普通注册用户
     * param['head_pic'] 头像路径
     * param['domain'] 域名
     */
    public String register(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }


    /**
     * 用户更新
     * @param param
     * param['user_id'] 用户ID
     * param['email'] 用户email
     * param['nickname'] 用户昵称
     * param['head_pic'] 头像路径
     */
    public String update(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取用户Id
     * @param param
     * param['email'] email
     */
    public String getUserId(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 修改权限
     * @param param
     * param['user_id'] user_id
     * param['room_id'] roomId
     * param['list_user_id'] 多个user_id用英文逗号拼接
     */
    public String changeUserPower(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取权限列表
     * @param param
     * param['room_id'] roomId
     */
    public String getUserPower(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 查询流量使用情况
     * @param param
     * param['user_id'] user_id
     * param['start_time'] start_time  起始时间
     * param['end_time'] end_time  结束时间
     */
    public String useFlow(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取子用户列表
     * @param param
     * param['user_id'] user_id
     * param['page'] page
     * param['page_size'] page_size
     */
    public String getChildList(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 获取用户信息
     * @param param
     * param['user_id'] user_id
     * param['rand'] rand
     */
    public String getUserInfo(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

}
