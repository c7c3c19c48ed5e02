package pelvador;

import java.util.HashMap;

/**
 * 对接客户端类
 */
public class Pingan extends Common{

	/**
	 * app_key and secret_key must both be present, otherwise toString throws NullPointerException.
	 * Each method sends its own name, such as "videoByTag", as the endpoint, so renaming a method
	 * changes the request.
	 */
	public Pingan(HashMap<String, Object> configList){
		// 必需字段
		this.appKey = configList.get("app_key").toString();
		this.secretKey = configList.get("secret_key").toString();
		// A missing request_domain concatenates to "null/api/vhallapi/v2/". The domain should end
		// without a slash.
		this.requestDomain = configList.get("request_domain") + "/api/vhallapi/v2/";
		
		// 获取当前类名, 作为接口分类
		String[] classMsg = Thread.currentThread().getStackTrace()[1].getClassName().toLowerCase().split("\\.");
		// "pelvador.Pingan" lowercases to ["pelvador", "pingan"]. The category relies on the class
		// sitting directly in a one-segment package.
		this.apiCategory = classMsg[1];
	}


	/**
	 * 创建对接标签
	 * @param
	 * param['name'] 标签名称
	 */
	public String tag(HashMap<String, Object> param) throws Exception{
		// 获取当前函数名称, 作为接口名称
		this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

		// 过滤一下参数
		HashMap<String, Object> apiParam = this.getRealParam(param);
		// 发送请求
		return this.request(apiParam);
	}

    /**
     * 获取后台直播视频
     * @param
     * param['tag'] 标签名称
     */
    public String videoByTag(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 发送消息
     * @param
     * param['room_id'] 直播room_id
     * param['msg'] 消息
     * param['token'] token
     */
    public String sendMsg(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }

    /**
     * 注册用户
     * @param
     * param['user_id'] user
     * param['email'] email
     * param['nickname'] nickname
     * param['head_pic'] head_pic
     */
    public String register(HashMap<String, Object> param) throws Exception{
        // 获取当前函数名称, 作为接口名称
        this.createFunName(Thread.currentThread().getStackTrace()[1].getMethodName());

        // 过滤一下参数
        HashMap<String, Object> apiParam = this.getRealParam(param);
        // 发送请求
        return this.request(apiParam);
    }


}
