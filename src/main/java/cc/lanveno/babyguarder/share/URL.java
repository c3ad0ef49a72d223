/*
 * Lists the server endpoints. Each constant joins one of two base addresses to a path and query.
 * Tokens in brackets such as [BID] or [UID] stay in these strings as written, and any replacement
 * happens outside this class.
 */
package cc.lanveno.babyguarder.share;

public class URL {

	/**
	 * Both base addresses end in a slash, so SERVER2 + "?mod=..." puts the query on the root path,
	 * and SERVER1 + "mobile.php?..." names a script.
	 */
	public static final String SERVER2 = "http://api2.school.example/";
	/**
	 * Token spelling differs between constants: LOGIN uses [APPFLAG] and UID_UPDATE uses
	 * [appflag], so a replacement must match each string's exact case.
	 */
	public static final String SERVER1 = "http://api1.school.example/";
	// 用户登录: 帐号和密码在 POST 正文中发送, 不放进网址
	public static final String LOGIN = SERVER1
			+ "mobile.php?act=module&do=Login&name=icard&weid=2&appflag=[APPFLAG]";
	// 用户uid更新
	public static final String UID_UPDATE = SERVER1
			+ "mobile.php?act=module&do=MaGeTui&name=icard&weid=2&uid=[UID]&bid=[BID]&cid=[CID]&appflag=[appflag]";

	// 功课表
	public static final String TIME_TABLE = SERVER2
			+ "?mod=parent&do=class_affairs&c=indexmobile&bid=[BID]";
	// 宝宝作业
	public static final String HOMEWORK_LIST = SERVER2
			+ "?mod=MobileService&M_app=getZuoye&bid=[BID]";
	// 宝宝作业详情
	public static final String HOMEWORK_DETAIL = SERVER2
			+ "?mod=MobileService&M_app=news_show&id=[ID]";
	// 老师通知
	public static final String INFORM_LIST = SERVER2
			+ "?mod=MobileService&M_app=getTongzhi&bid=[BID]";
	// 发布通知
	public static final String INFORM_SEND = SERVER1
			+ "mobile.php?act=module&do=FaBuTongZhi&name=icard&weid=2";
	// 考试列表
	public static final String EXAM_LIST = SERVER2
			+ "?mod=MobileService&M_app=news_exam_list&bid=[BID]";
	// 考试详情
	public static final String EXAM_DETAIL = SERVER1
			+ "mobile.php?act=module&do=ExamResult&name=icard&weid=2&uid=[UID]&examid=[EXAM_ID]";
	// 获取老师友情课堂笔记
	public static final String HOMEWORK_CLASSNOTE_GET = SERVER1
			+ "mobile.php?act=module&do=GetKeTangHomeImg&name=icard&weid=2&bid=[BID]&flag=[FLAG]";
	// 老师友情课堂笔记发送
	public static final String HOMEWORK_CLASSNOTE_SEND = SERVER1
			+ "up_Image.php";
	// 最新版本
	public static final String UPDATE_VERSION = SERVER1
			+ "mobile.php?act=module&do=GetVersion&name=icard&weid=2";
}
