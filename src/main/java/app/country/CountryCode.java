/*
 * Maps two-letter ISO country codes to their international dialing prefix and an Android drawable
 * flag resource, one enum constant per country. Each constant fixes its three values at class load
 * through the constructor. all() hands callers those constants in declaration order. CountryFinder
 * resolves a code string back to a constant by scanning values() and ignoring case. Dial codes are
 * not unique across constants, so they cannot be used to look up a single country.
 */
package app.country;

import kotlin.text.StringsKt;

import moin.app.R;

/**
 * Each constant's name repeats its isoCode string, so lookups by isoCode and by Enum.valueOf agree
 * apart from case; valueOf is case-sensitive and throws on an unknown name, while findByCode
 * ignores case and returns null.
 */
public enum CountryCode {

    /**
     * Arguments are the ISO code, the dial code as digits without a leading plus sign, and the
     * flag drawable id; declaration order is the order that values() and all() return.
     */
    AF("AF","93", R.drawable.af),
    AL("AL","355", R.drawable.al),
    DZ("DZ","213", R.drawable.dz),
    /**
     * The drawable name carries a trailing underscore here instead of being the bare lowercase
     * code, so flag ids cannot be derived mechanically from isoCode.
     */
    AS("AS","1", R.drawable.as_),
    AD("AD","376", R.drawable.ad),
    AO("AO","244", R.drawable.ao),
    AI("AI","1", R.drawable.ai),
    AG("AG","1", R.drawable.ag),
    AR("AR","54", R.drawable.ar),
    AM("AM","374", R.drawable.am),
    AW("AW","297", R.drawable.aw),
    AU("AU","61", R.drawable.au),
    AT("AT","43", R.drawable.at),
    AZ("AZ","994", R.drawable.az),
    BS("BS","1", R.drawable.bs),
    BH("BH","973", R.drawable.bh),
    BD("BD","880", R.drawable.bd),
    BB("BB","1", R.drawable.bb),
    BY("BY","375", R.drawable.by),
    BE("BE","32", R.drawable.be),
    BZ("BZ","501", R.drawable.bz),
    BJ("BJ","229", R.drawable.bj),
    BM("BM","1", R.drawable.bm),
    BT("BT","975", R.drawable.bt),
    BA("BA","387", R.drawable.ba),
    BW("BW","267", R.drawable.bw),
    BR("BR","55", R.drawable.br),
    IO("IO","246", R.drawable.io),
    BG("BG","359", R.drawable.bg),
    BF("BF","226", R.drawable.bf),
    BI("BI","257", R.drawable.bi),
    KH("KH","855", R.drawable.kh),
    CM("CM","237", R.drawable.cm),
    /**
     * Dial code "1" is shared by many constants in this list, for example CA, US, JM and PR, so
     * mapping "1" back to one country is ambiguous.
     */
    CA("CA","1", R.drawable.ca),
    CV("CV","238", R.drawable.cv),
    KY("KY","1", R.drawable.ky),
    CF("CF","236", R.drawable.cf),
    TD("TD","235", R.drawable.td),
    CL("CL","56", R.drawable.cl),
    CN("CN","86", R.drawable.cn),
    CX("CX","61", R.drawable.cx),
    CO("CO","57", R.drawable.co),
    KM("KM","269", R.drawable.km),
    CG("CG","242", R.drawable.cg),
    CK("CK","682", R.drawable.ck),
    CR("CR","506", R.drawable.cr),
    HR("HR","385", R.drawable.hr),
    CU("CU","53", R.drawable.cu),
    CY("CY","357", R.drawable.cy),
    CZ("CZ","420", R.drawable.cz),
    DK("DK","45", R.drawable.dk),
    DJ("DJ","253", R.drawable.dj),
    DM("DM","1", R.drawable.dm),
    /**
     * The drawable is do_ because do is a reserved word in Java and cannot be a field name on
     * R.drawable.
     */
    DO("DO","1", R.drawable.do_),
    EC("EC","593", R.drawable.ec),
    EG("EG","20", R.drawable.eg),
    SV("SV","503", R.drawable.sv),
    GQ("GQ","240", R.drawable.gq),
    ER("ER","291", R.drawable.er),
    EE("EE","372", R.drawable.ee),
    ET("ET","251", R.drawable.et),
    FO("FO","298", R.drawable.fo),
    FJ("FJ","679", R.drawable.fj),
    FI("FI","358", R.drawable.fi),
    FR("FR","33", R.drawable.fr),
    GF("GF","594", R.drawable.gf),
    PF("PF","689", R.drawable.pf),
    GA("GA","241", R.drawable.ga),
    GM("GM","220", R.drawable.gm),
    GE("GE","995", R.drawable.ge),
    DE("DE","49", R.drawable.de),
    GH("GH","233", R.drawable.gh),
    GI("GI","350", R.drawable.gi),
    GR("GR","30", R.drawable.gr),
    GL("GL","299", R.drawable.gl),
    GD("GD","1", R.drawable.gd),
    GP("GP","590", R.drawable.gp),
    GU("GU","1", R.drawable.gu),
    GT("GT","502", R.drawable.gt),
    GN("GN","224", R.drawable.gn),
    GW("GW","245", R.drawable.gw),
    GY("GY","592", R.drawable.gy),
    HT("HT","509", R.drawable.ht),
    HN("HN","504", R.drawable.hn),
    HU("HU","36", R.drawable.hu),
    IS("IS","354", R.drawable.is),
    IN("IN","91", R.drawable.in),
    ID("ID","62", R.drawable.id),
    IQ("IQ","964", R.drawable.iq),
    IE("IE","353", R.drawable.ie),
    IL("IL","972", R.drawable.il),
    IT("IT","39", R.drawable.it),
    JM("JM","1", R.drawable.jm),
    JP("JP","81", R.drawable.jp),
    JO("JO","962", R.drawable.jo),
    /**
     * KZ and RU both use "7", and GB, GG, IM and JE all use "44"; callers matching by dial code
     * must expect several hits.
     */
    KZ("KZ","7", R.drawable.kz),
    KE("KE","254", R.drawable.ke),
    KI("KI","686", R.drawable.ki),
    KW("KW","965", R.drawable.kw),
    KG("KG","996", R.drawable.kg),
    LV("LV","371", R.drawable.lv),
    LB("LB","961", R.drawable.lb),
    LS("LS","266", R.drawable.ls),
    LR("LR","231", R.drawable.lr),
    LI("LI","423", R.drawable.li),
    LT("LT","370", R.drawable.lt),
    LU("LU","352", R.drawable.lu),
    MG("MG","261", R.drawable.mg),
    MW("MW","265", R.drawable.mw),
    MY("MY","60", R.drawable.my),
    MV("MV","960", R.drawable.mv),
    ML("ML","223", R.drawable.ml),
    MT("MT","356", R.drawable.mt),
    MH("MH","692", R.drawable.mh),
    MQ("MQ","596", R.drawable.mq),
    MR("MR","222", R.drawable.mr),
    MU("MU","230", R.drawable.mu),
    YT("YT","262", R.drawable.yt),
    MX("MX","52", R.drawable.mx),
    MC("MC","377", R.drawable.mc),
    MN("MN","976", R.drawable.mn),
    ME("ME","382", R.drawable.me),
    MS("MS","1", R.drawable.ms),
    MA("MA","212", R.drawable.ma),
    MM("MM","95", R.drawable.mm),
    NA("NA","264", R.drawable.na),
    NR("NR","674", R.drawable.nr),
    NP("NP","977", R.drawable.np),
    NL("NL","31", R.drawable.nl),
    CW("CW","599", R.drawable.cw),
    NC("NC","687", R.drawable.nc),
    NZ("NZ","64", R.drawable.nz),
    NI("NI","505", R.drawable.ni),
    NE("NE","227", R.drawable.ne),
    NG("NG","234", R.drawable.ng),
    NU("NU","683", R.drawable.nu),
    NF("NF","672", R.drawable.nf),
    MP("MP","1", R.drawable.mp),
    NO("NO","47", R.drawable.no),
    OM("OM","968", R.drawable.om),
    PK("PK","92", R.drawable.pk),
    PW("PW","680", R.drawable.pw),
    PA("PA","507", R.drawable.pa),
    PG("PG","675", R.drawable.pg),
    PY("PY","595", R.drawable.py),
    PE("PE","51", R.drawable.pe),
    PH("PH","63", R.drawable.ph),
    PL("PL","48", R.drawable.pl),
    PT("PT","351", R.drawable.pt),
    PR("PR","1", R.drawable.pr),
    QA("QA","974", R.drawable.qa),
    RO("RO","40", R.drawable.ro),
    RW("RW","250", R.drawable.rw),
    WS("WS","685", R.drawable.ws),
    SM("SM","378", R.drawable.sm),
    SA("SA","966", R.drawable.sa),
    SN("SN","221", R.drawable.sn),
    RS("RS","381", R.drawable.rs),
    SC("SC","248", R.drawable.sc),
    SL("SL","232", R.drawable.sl),
    SG("SG","65", R.drawable.sg),
    SK("SK","421", R.drawable.sk),
    SI("SI","386", R.drawable.si),
    SB("SB","677", R.drawable.sb),
    ZA("ZA","27", R.drawable.za),
    GS("GS","500", R.drawable.gs),
    ES("ES","34", R.drawable.es),
    LK("LK","94", R.drawable.lk),
    SD("SD","249", R.drawable.sd),
    SR("SR","597", R.drawable.sr),
    SZ("SZ","268", R.drawable.sz),
    SE("SE","46", R.drawable.se),
    CH("CH","41", R.drawable.ch),
    TJ("TJ","992", R.drawable.tj),
    TH("TH","66", R.drawable.th),
    TG("TG","228", R.drawable.tg),
    TK("TK","690", R.drawable.tk),
    TO("TO","676", R.drawable.to),
    TT("TT","1", R.drawable.tt),
    TN("TN","216", R.drawable.tn),
    TR("TR","90", R.drawable.tr),
    TM("TM","993", R.drawable.tm),
    TC("TC","1", R.drawable.tc),
    TV("TV","688", R.drawable.tv),
    UG("UG","256", R.drawable.ug),
    UA("UA","380", R.drawable.ua),
    AE("AE","971", R.drawable.ae),
    GB("GB","44", R.drawable.gb),
    US("US","1", R.drawable.us),
    UY("UY","598", R.drawable.uy),
    UZ("UZ","998", R.drawable.uz),
    VU("VU","678", R.drawable.vu),
    WF("WF","681", R.drawable.wf),
    YE("YE","967", R.drawable.ye),
    ZM("ZM","260", R.drawable.zm),
    ZW("ZW","263", R.drawable.zw),
    /**
     * Entries from here to XK are still part of the order that values() and all() return, so
     * inserting a country in the middle shifts every later position.
     */
    BO("BO","591", R.drawable.bo),
    BN("BN","673", R.drawable.bn),
    CC("CC","61", R.drawable.cc),
    CD("CD","243", R.drawable.cd),
    CI("CI","225", R.drawable.ci),
    FK("FK","500", R.drawable.fk),
    GG("GG","44", R.drawable.gg),
    VA("VA","39", R.drawable.va),
    HK("HK","852", R.drawable.hk),
    IR("IR","98", R.drawable.ir),
    IM("IM","44", R.drawable.im),
    JE("JE","44", R.drawable.je),
    KP("KP","850", R.drawable.kp),
    KR("KR","82", R.drawable.kr),
    LA("LA","856", R.drawable.la),
    LY("LY","218", R.drawable.ly),
    MO("MO","853", R.drawable.mo),
    MK("MK","389", R.drawable.mk),
    FM("FM","691", R.drawable.fm),
    MD("MD","373", R.drawable.md),
    MZ("MZ","258", R.drawable.mz),
    PS("PS","970", R.drawable.ps),
    PN("PN","64", R.drawable.pn),
    RE("RE","262", R.drawable.re),
    RU("RU","7", R.drawable.ru),
    BL("BL","590", R.drawable.bl),
    SH("SH","290", R.drawable.sh),
    KN("KN","1", R.drawable.kn),
    LC("LC","1", R.drawable.lc),
    MF("MF","590", R.drawable.mf),
    PM("PM","508", R.drawable.pm),
    VC("VC","1", R.drawable.vc),
    ST("ST","239", R.drawable.st),
    SO("SO","252", R.drawable.so),
    SJ("SJ","47", R.drawable.sj),
    SY("SY","963", R.drawable.sy),
    TW("TW","886", R.drawable.tw),
    TZ("TZ","255", R.drawable.tz),
    TL("TL","670", R.drawable.tl),
    VE("VE","58", R.drawable.ve),
    VN("VN","84", R.drawable.vn),
    VG("VG","1", R.drawable.vg),
    VI("VI","1", R.drawable.vi),
    XK("XK","383", R.drawable.xk);

    /**
     * findByCode is static, so it can be called through this field or through CountryFinder
     * directly; the instance holds no state.
     */
    public static final CountryFinder finder = new CountryFinder();
    /**
     * Upper-case two-letter code; findByCode compares against it without regard to case.
     */
    public final String isoCode;
    /**
     * Kept as a String of digits with no plus sign, e.g. "44" for GB, so callers prepend "+"
     * themselves when formatting a number.
     */
    public final String dialCode;
    /**
     * Android drawable resource id from R.drawable, used to show the country's flag.
     */
    public final int flagResId;

    /**
     * Runs once per constant when the enum class initialises; the third argument is stored as
     * flagResId.
     */
    CountryCode(String isoCode, String dialCode, int resId) {
        this.isoCode = isoCode;
        this.dialCode = dialCode;
        this.flagResId = resId;
    }

    /**
     * Returns a newly built array on each call, listing the constants in the same order as their
     * declarations, so its content matches values(); a new constant must be added both above and
     * to this literal, or it will be missing here while still present in values() and findByCode.
     */
    public static final CountryCode[] all() {
        return new CountryCode[]{
                AF,AL,DZ,AS,AD,AO,AI,AG,AR,AM,AW,AU,AT,AZ,BS,BH,BD,BB,BY,BE,BZ,BJ,BM,BT,BA,BW,BR,IO,BG,BF,BI,KH,CM,CA,
                CV,KY,CF,TD,CL,CN,CX,CO,KM,CG,CK,CR,HR,CU,CY,CZ,DK,DJ,DM,DO,EC,EG,SV,GQ,ER,EE,ET,FO,FJ,FI,FR,GF,PF,GA,
                GM,GE,DE,GH,GI,GR,GL,GD,GP,GU,GT,GN,GW,GY,HT,HN,HU,IS,IN,ID,IQ,IE,IL,IT,JM,JP,JO,KZ,KE,KI,KW,KG,LV,LB,
                LS,LR,LI,LT,LU,MG,MW,MY,MV,ML,MT,MH,MQ,MR,MU,YT,MX,MC,MN,ME,MS,MA,MM,NA,NR,NP,NL,CW,NC,NZ,NI,NE,NG,NU,
                NF,MP,NO,OM,PK,PW,PA,PG,PY,PE,PH,PL,PT,PR,QA,RO,RW,WS,SM,SA,SN,RS,SC,SL,SG,SK,SI,SB,ZA,GS,ES,LK,SD,SR,
                SZ,SE,CH,TJ,TH,TG,TK,TO,TT,TN,TR,TM,TC,TV,UG,UA,AE,GB,US,UY,UZ,VU,WF,YE,ZM,ZW,
                BO,BN,CC,CD,CI,FK,GG,VA,HK,IR,IM,JE,KP,KR,LA,LY,MO,MK,FM,MD,MZ,PS,PN,RE,RU,BL,SH,KN,LC,MF,PM,VC,ST,SO,
                SJ,SY,TW,TZ,TL,VE,VN,VG,VI,XK
        };
    }

    /**
     * Nested holder for lookups; its only method is static and it keeps no fields.
     */
    public static final class CountryFinder {
        // Case-insensitive lookup by ISO code; null when nothing matches.
        public static CountryCode findByCode(String code) {
            // Linear scan over all constants; values() builds a new array on each call, so each
            // lookup costs one array copy plus up to one comparison per country.
            for (CountryCode enumCode : CountryCode.values()) {
                // The third argument true makes the comparison ignore case, so "gb", "Gb" and "GB"
                // all return GB; because isoCode is never null, a null code matches no constant
                // and the loop falls through.
                if (StringsKt.equals(enumCode.isoCode, code, true)) {
                    // Returns the first match in declaration order; since each isoCode is
                    // distinct, at most one constant can match.
                    return enumCode;
                }
            }
            // Reached for null, empty or unknown codes such as "UK", so callers must check for
            // null before reading dialCode or flagResId.
            return null;
        }
    }
}
