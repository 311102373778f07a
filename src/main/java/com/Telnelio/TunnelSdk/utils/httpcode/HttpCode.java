/*
 * Central catalogue of constants for the SDK, of three kinds: server endpoint paths (plus the
 * version string), status entries pairing a numeric code string with a message in up to five
 * languages, and plain labels naming SDK actions and events. All of them store their main text in
 * desc and read it back through desc(), which swaps in a translation chosen by the language
 * setting held in the GlobalVars singleton, read on every call. Callers use code() for the status
 * code and desc() for the text, so the same constant can give different text after the language
 * setting changes.
 */
package com.Telnelio.TunnelSdk.utils.httpcode;

import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;

public enum HttpCode {
    /*========公共=======*/
    VERSION("3.1.2"),/*当前版本号*/

    /**
     * Endpoint paths are built with the one-argument constructor, so the path sits in desc, code
     * is null and no translation exists; desc() therefore returns the path unchanged whatever the
     * language.
     */
    API_GENERATEKEY("/telnelio/api/client/auth/generateKey"), /*通信加密key接口*/
    API_LOGIN("/telnelio/api/client/auth/login"),/* 登录接口*/
    /**
     * Unlike most paths here this one ends with a slash, as do API_PING and API_ACCESS_BYPASS.
     */
    API_TERMINALRULES("/telnelio/api/client/user/terminal/rules/"),/*终端规则接口*/
    API_UPDATEUSERSESSION("/telnelio/api/client/user/updateUserSession"),/*保活*/
    API_LOGOUT("/telnelio/api/client/auth/logout"),/*退出登录*/
    API_CLEARVIRTUALIP("/telnelio/api/client/user/clearVirtualIp"),/*清除virtualIp*/
    API_PING("/telnelio/api/client/service/ping/"),/*ping接口*/
    /*==================参数配置=================*/
    API_TWO_GENERATEKEY("/enclient/api/users/client/auth/generateKey"),/*敏感信息加密key接口*/
    API_TWO_LOGIN("/enclient/api/users/auth/login"),/*登录接口*/

    API_TWO_TERMINALRULES("/enclient/api/users/terminal/rules"),/*获取终端规则*/
    API_TWO_TERMINALCONTROLRULES("/enclient/api/users/terminal/networkControl"),/*网络策略控制*/
    API_TWO_LOGOUT("/enclient/api/users/auth/logout"),/*退出登录*/
    API_TWO_UPDATEUSERSESSION("/enclient/api/users/client/updateUserSession"),/*保活*/

    /**
     * The path ends with an empty gatewayPoolId query parameter, so the pool id has to be appended
     * to the string desc() returns.
     */
    API_TWO_CHECKBYPOOLID("/enclient/api/users/terminal/gateway/checkByPoolId?gatewayPoolId="),/*检测网关切换*/

    //============控制器配置===================//
    API_MQTT("/enclient/api/users/select/mqtt/server/conf"),/*MQTT配置接口定义*/

    API_CONNECT("/enclient/api/users/select/client/retry/conf"),/*控制器重连接口*/

    //=============控制器获取=================//
    API_CONTROLLER("/enclient/api/users/terminal/getControllerSort"),/*获取控制器*/

    API_GATAWAY_CODE("/enclient/api/users/terminal/gateway/uploadChoosedGateway"),/*上报终端所选择的网关*/

    //=============获取版本信息=================//
    API_apkRelease("/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android"),/*获取版本信息*/
    //api地址

    API_TICKET_LOGIN("/enclient/api/users/auth/ticket"),/*ticket登录*/

    API_LOGIN_TYPE("/enclient/api/users/noPassLogin/send/code"),/*免密码登录发送验证码*/

    API_SEND_CERTIFICATIONCODE("/enclient/api/users/second/send/code"),/*发送认证码*/

    API_CHECK_CERTIFICATIONCODE("/enclient/api/users/auth/secondAuth"),/*检测验证码*/

    API_TYPE("/enclient/api/users/second/find/verify/type"),/*获取二次验证类型*/

    API_NOPASSWORD_LOGIN("/enclient/api/users/auth/noPasswordLogin"),/*免密码登录*/

    API_ACCESS_BYPASS("/enclient/api/ensdk-bypass/"),/*一键旁路*/

    API_ThroughWithUrl("/enclient/api/users/auth/passThrough/request"),/*透传请求*/

    API_CHECK_POLICY_VERSION("/enclient/api/users/terminal/checkPolicyVersion"),/*检测策略版本*/

    API_REFRESH_TOKEN("/enclient/api/users/client/refreshToken"),/*更新token*/

    API_TOKEN("/enclient/api/users/third/customAuth/getRedirectUrl"),/*第三方登录获取重定向地址*/

    API_SEND_CODE("/enclient/api/users/third/reset/password/send/code"),/*第三方登录忘记密码发送验证码*/

    API_PASSWORD_CODE("/enclient/api/users/third/reset/password/verify/code"),/*第三方登录校验验证码*/

    API_PASSWORD("/enclient/api/users/third/reset/password/url"),/*第三方登录修改密码*/

    API_USER("/enclient/api/users/reset/password/find/verify/type"),/*本地登录忘记密码验证*/

    API_DEVICE("/enclient/api/users/device/bindInfo/token/get"),/*获取设备绑定信息*/

    API_REPORT("/enclient/api/users/auth/alertAuth"),/*告警认证*/

    /**
     * Built with the two-argument constructor and no translations, so desc() gives "OK" in every
     * language.
     */
    OK("200", "OK"),

    /**
     * The code "500" is shared by this entry, the two below, ERROR_EXCEPTION and the four
     * tunnelError entries, so code() alone cannot tell them apart; compare the constants
     * themselves.
     */
    ERROR("500", "未完成初始化", "Initialization did not complete", "初期化が完了していません", "Initialisierung nicht abgeschlossen", "초기화가 완료되지 않았습니다"),

    ERROR_ACCOUNT_ERROR("500", "账号或者密码为空", "The account or password is empty", "アカウントまたはパスワードが空です", "Konto oder Passwort ist leer", "계정이나 비밀번호가 비어 있습니다"),

    ERROR_KEY_ERROR("500", "key为空", "key be null","keyが空です","Schlüssel ist leer","key가 비어 있습니다"),

    /**
     * The same word is given for every language, so the language setting does not change what
     * desc() returns here.
     */
    ERROR_EXCEPTION("500","Exception", "Exception","Exception","Exception","Exception"),

    //============ 错误码 =============
    // 公共错误 40开头
    SERVICE_START_AGENT("4000", "请先关闭其他VPN软件后再进行登录", "Close other VPN software before logging in",
            "他のVPNソフトウェアを閉じてからログインしてください", "Bitte schließen Sie andere VPN-Software, bevor Sie sich anmelden", "로그인하기 전에 다른 VPN 소프트웨어를 닫으십시오"),//使用agent登录
    /**
     * Entries from here to SERVICE_OUT carry codes in the 4000 range, all with the six-argument
     * constructor, so each has text for all five languages.
     */
    SERVICE_ERROR_SPA("4001", "单包认证请求异常", "The single-packet request is abnormal", "シングルパッケージ認証要求例外",
            "Ausnahme für Einzelpaket-Authentifizierungsanforderungen", "단일 패키지 인증 요청 예외"),//单包认证请求异常
    ERROR_CODE("4002", "零信任认证超时", "Authentication timeout", "信頼できる資格認定のタイムアウトゼロ", "Zeitüberschreitung der Zero Trust Authentifizierung", "신뢰할 수 있는 인증 제한 시간 없음"),//零信任认证超时
    NO_RULUES("4003", "没有应用访问权限，请联系管理员", "No application access permission",
            "アクセス権が適用されていません。管理者に連絡してください", "Keine Zugriffsberechtigungen für Anwendungen, wenden Sie sich bitte an den Administrator", "애플리케이션 액세스 권한이 없습니다. 관리자에게 문의하십시오"),//没有规则
    STOP_SERVICE_EXCEPTION("4004", "零信任网关连接超时", "Gateway connection timeout",
            "信頼性ゼロゲートウェイ接続タイムアウト", "Zeitüberschreitung der Zero Trust Gateway-Verbindung", "신뢰할 수 없는 게이트웨이 연결 시간 초과"),//零信任网关连接超时
    SETUP_FAILED_VIRTUAL_CARD("4005", "零信任网关认证失败", "Gateway authentication failure",
            "信頼性ゼロゲートウェイ認証に失敗しました", "Zero Trust Gateway Authentifizierung fehlgeschlagen", "신뢰할 수 없는 게이트웨이 인증 실패"),//零信任网关认证失败
    STOP_TUNNEL("4006", "请开启VPN授权后再登录", "Please enable VPN authorization before logging in",
            "VPNライセンスをオンにしてからログインしてください", "Bitte aktivieren Sie die VPN-Autorisierung, bevor Sie sich anmelden", "VPN 인증 후 로그인하십시오"),//请开启VPN授权后再登录
    STOP_SERVICE("4008", "零信任访问通道关闭", "Access channel closed", "信頼されたアクセスチャネルの停止ゼロ", "Zero Trust Zugriffskanal geschlossen", "신뢰할 수 있는 액세스 채널 없음"),//零信任访问通道关闭
    START_SERVICE("4009", "零信任访问通道建立完成", "The access channel is established", "信頼されていないアクセスチャネルの確立が完了しました", "Einrichtung eines Zero Trust Access Kanals abgeschlossen", "신뢰할 수 없는 액세스 채널 설정 완료"),//零信任访问通道建立完成

    OFFLINE_TALK("4010", "零信任会话过期，请重新登录", "Session expiration",
            "信頼されているセッションがゼロになりました。再ログインしてください", "Die Zero Trust Session ist abgelaufen, bitte loggen Sie sich erneut ein", "신뢰할 수 없는 세션이 만료되었습니다. 다시 로그인하십시오"),//零信任会话过期

    OFFLINE_CONNECT("4011", "您的账号已在其他设备登录，请重新登录", "Your account is logged in from another device","あなたのアカウントは他のデバイスにログインしているので、再度ログインしてください", "Ihr Konto ist bereits auf einem anderen Gerät eingeloggt, bitte loggen Sie sich erneut ein", "계정이 다른 기기에서 로그인되었습니다. 다시 로그인하십시오"),//已在其他设备登录
    OFFLINE_GATEWAY("4012", "零信任网关已下线", "The gateway is offline", "信頼性ゼロゲートウェイがオフラインになりました", "Zero Trust Gateway offline", "신뢰할 수 없는 게이트웨이 오프라인"),//零信任网关已下线
    SERVICE_START_SUCCESS("4013", "零信任访问通道重连成功", "The access channel is reconnected successfully", "信頼されたアクセスチャネルのゼロ再接続に成功しました", "Zero Trust Access Channel erfolgreich wieder verbunden", "신뢰할 수 없는 액세스 채널 재연결 성공"),//零信任访问通道重连成功
    SERVICE_START_FAILED("4014", "零信任访问通道重连失败", "The access channel reconnection failed", "信頼されていないアクセスチャネルの再接続に失敗しました", "Wiederverbindung des Zero Trust Access Kanals fehlgeschlagen", "신뢰할 수 없는 액세스 채널 재접속 실패"),//零信任访问通道重连失败
    SERVICE_ACCESS_BYPASS("4015", "零信任访问通道一键旁路", "One-key bypass", "信頼されたアクセスチャネルゼロのワンタッチバイパス", "Zero Trust Access Channel One Click Bypass", "신뢰할 수 없는 액세스 채널 원클릭 우회"),//零信任访问通道一键旁路
    SERVICE_OUT("4016", "检测无流量退出登录", "No flow mode", "トラフィックなしを検出してログインを終了する", "Abmelden ohne Datenverkehr erkennen", "트래픽 없음 로그아웃 감지"),//检测无流量退出登录

    /**
     * The 5000 range marks channel-level failures, kept apart from the "500" entries above even
     * though both are strings.
     */
    STOP_SERVICE_ERROR("5000", "零信任通道异常断开", "Abnormal channel disconnection",
            "ゼロ信頼チャネル異常切断", "Zero Trust Channel abnormal getrennt", "제로 신뢰 채널 예외 분리"),//零信任通道异常断开
    APP_TWICE_ATTESTATION("5001", "应用二次认证", "Application secondary authentication", "二次認証の適用",
            "Antrag Sekundärbescheinigung", "2차 인증 적용"),//应用二次认证

    //接口监听
    THIRD_PARTY_START_SERVICE("从第三方应用启动服务"),
    /**
     * Labels like this one use the one-argument constructor, so they have no code and desc()
     * always returns the Chinese label, even when another language is selected.
     */
    SERVICE_ENTRY_START("Service入口启动"),
    CLOSING_TUNNEL("正在关闭隧道"),
    SETUP_VIRTUAL_CARD("设置虚拟网卡:"),
    SETUP_VIRTUAL_CARD_ipv6("设置ipv6虚拟网卡:"),
    PROCESSING_TIMES("正在处理次数"),

    EnSDK_STARTTUNNEL("点击开启"),
    EnSDK_STOPTUNNEL("点击关闭"),
    EnSDK_LOGINOUT("点击退出"),
    EnSDK_LOGIN("点击登录"),
    EnSDK_INIT("点击初始化"),
    EnSDK_DEBUGMODE("调试模式"),
    EnSDK_KEY("获取key"),
    EnSDK_TUNNELLISTENSIGNUP("注册监听"),
    EnSDK_NETWORKCHANGES("更换网络监听"),
    EnSDK_SPAGATEWAY("点击SPAGATEWAY"),
    EnSDK_SPACONTRNLLER("点击SPACONTRNLLER"),
    EnSDK_ISRUNNING("EnSDK_ISRUNNING"),
    EnSDK_EXCEPTIONCATCH("全局捕获异常"),
    EnSDK_REOPENTUNNEL("获取策略拉起服务"),

    //接口错误码

    tunnelError1("500", "Service用户信息认证失败", "User information authentication failed", "サービスユーザ情報認証に失敗しました",
            "Authentifizierung von Dienstbenutzerinformationen fehlgeschlagen", "Service 사용자 정보 인증 실패"),
    /**
     * Same "500" code as tunnelError1 and its neighbours; only the message separates them.
     */
    tunnelError2("500", "Service数据格式解析失败", "Parsing the data format failed", "サービスデータフォーマットの解析に失敗しました",
            "Analyse des Dienstdatenformats fehlgeschlagen", "Service 데이터 형식 확인 실패"),
    tunnelError3("500", "Service地址分配失败", "Address assignment failure", "サービスアドレスの割り当てに失敗しました",
            "Zuweisung der Dienstadresse fehlgeschlagen", "Service 주소 할당 실패"),
    tunnelError4("500", "service认证失败", "authentication failure", "サービス認証に失敗しました",
            "Dienstauthentifizierung fehlgeschlagen", "서비스 인증 실패");

    /**
     * Default text: the endpoint path, the label, or the Chinese message. desc() falls back to it
     * whenever no matching translation is set.
     */
    private String desc;
    /**
     * Stays null for every constant built from the one-argument constructor.
     */
    private String code;
    /**
     * The four translation fields stay null unless the six-argument constructor filled them. A
     * null here makes desc() fall back to desc.
     */
    private String english;//英文
    private String japan;//日文
    private String german;//德文
    private String korea;//韩文

    HttpCode() {

    }

    /**
     * Used by endpoints, the version string and labels, and leaves code and every translation
     * null.
     */
    HttpCode(String desc) {
        this.desc = desc;
    }

    /**
     * Sets only code and the default text, so desc() returns the same text in every language.
     */
    HttpCode(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    HttpCode(String code, String desc, String english) {
        this.code = code;
        this.desc = desc;
        this.english = english;
    }

    /**
     * Full form used by the localized status entries, with the translations in the fixed order
     * English, Japanese, German, Korean.
     */
    HttpCode(String code, String desc, String english, String japan, String german, String korea) {
        this.code = code;
        this.desc = desc;
        this.english = english;
        this.japan = japan;
        this.german = german;
        this.korea = korea;
    }

    /**
     * Returns null for constants without a code; for example API_LOGIN.code() is null, so callers
     * comparing codes must allow for that.
     */
    public String code() {
        return code;
    }

    public String desc() {
        // An empty language setting, as StringUtils.isEmpty judges it, skips every branch and
        // returns the default Chinese text.
        if (!StringUtils.isEmpty(GlobalVars.getInstance().getLANGUAGE())) {
            // The tags are compared with String.equals, so matching is exact and case-sensitive:
            // "en-us" or "en" match none of the branches and get the default text.
            if (GlobalVars.getInstance().getLANGUAGE().equals("en-US")) {
                // A missing translation falls back to desc: with "en-US", OK returns "OK" and
                // API_LOGIN returns its path, because their english field is null.
                if (english != null) {
                    return english;
                }
            } else if (GlobalVars.getInstance().getLANGUAGE().equals("ja-JP")) {
                if (japan != null) {
                    return japan;
                }
            } else if (GlobalVars.getInstance().getLANGUAGE().equals("de-DE")) {
                if (german != null) {
                    return german;
                }
            } else if (GlobalVars.getInstance().getLANGUAGE().equals("ko-KR")) {
                if (korea != null) {
                    return korea;
                }
            }
        }
        // Reached for an unset or unlisted language and for a missing translation; for example
        // with "fr-FR", STOP_SERVICE returns its Chinese message.
        return desc;
    }

}
