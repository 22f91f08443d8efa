package com.cyvivik.mall;

/**
 * 应用级常量配置
 *
 */
public class AppConsts {

	/*		商城 WAP 地址		*/
	public final static String WAP_URL = "http://203.0.113.10/";
	
	/*		是否调试模式		*/
	public final static boolean isDebugMode = true;
}
