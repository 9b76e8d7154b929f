/*
 * Defines the schema of the app's local SQLite file "jallenex.db" and opens, creates and migrates
 * it through Android's SQLiteOpenHelper. Each of the ten tables has a name constant, column-name
 * constants paired with _INDEX constants, a CREATE statement and a projection array; the _INDEX
 * values are positions in those arrays, not in the table. onCreate builds every table at the
 * current VERSION. onUpgrade hands the stored version to onUpgradeSql, which runs one branch of
 * ALTER, CREATE and DROP statements. Callers call openWritable or openReadable before using the
 * protected db field, and close afterwards.
 */
package com.jallenex.bases;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallenex.MainApplication;

import java.util.Locale;

/**
 * 数据库帮助类
 */
public class KKeyeDBHelper extends SQLiteOpenHelper {

    /**
     * Connection set by openWritable or openReadable and cleared by close. It is null before the
     * first open and after close, so any code that reads it must run between those calls.
     */
    protected SQLiteDatabase db;

    /**
     * Name of the database file passed to the superclass, which keeps it in the app's default
     * database directory; changing it starts a new, empty database rather than migrating the old
     * one.
     */
    private static final String NAME = "jallenex.db";
    // 注意，若新加字段，请按照前一个版本的字段做好适配
    public static final int VERSION = 9;


    /**
     * Takes its context from the application singleton, so it needs no arguments, and passes no
     * cursor factory, so cursors are the default kind. Nothing is opened here: the file is created
     * or migrated on the first getWritableDatabase or getReadableDatabase call, which is when
     * onCreate or onUpgrade run.
     */
    public KKeyeDBHelper() {
        super(MainApplication.getInstance(), NAME, null, VERSION);
    }

    /**
     * Opening may first run onCreate or onUpgrade. setLocale(Locale.CHINA) sets the locale that
     * SQL using COLLATE LOCALIZED sorts by, so text ordering follows Chinese rules.
     */
    public void openWritable() {
        db = getWritableDatabase();
        db.setLocale(Locale.CHINA);
    }

    /**
     * getReadableDatabase normally returns the same read-write connection and falls back to
     * read-only only when the file cannot be opened for writing. The same locale is set so that
     * sorting matches openWritable.
     */
    public void openReadable() {
        db = getReadableDatabase();
        db.setLocale(Locale.CHINA);
    }


    /**
     * Acts only on the connection held in db: it closes that connection and nulls the field.
     * Calling it before any open call, or twice in a row, throws NullPointerException because db
     * is then null.
     */
    @Override
    public void close() {
        db.close();
        db = null;
    }

    // 表名
    public static final String TABLE_SUN_PRODUCT = "PRODUCTINFOLIST";
    /**
     * Table names also appear in the CREATE, ALTER and DROP strings and in files already on
     * devices. Renaming a constant changes only new installs unless onUpgradeSql also migrates the
     * old table.
     */
    public static final String TABLE_USER_CONFIG = "USERCONFIG";
    public static final String TABLE_MOBLIE_LIST = "MOBLIELIST";
    public static final String TABLE_SHOW_INFO = "SHOWINFO";
    public static final String TABLE_PRIVATE_MESSAGE = "PRIVATEMESSAGE";
    public static final String TABLE_PRIVATE_MESSAGE_HOME = "PRIVATEMESAGEHOME";
    public static final String TABLE_SHOWUPCOMMENT = "SHOWUPCOMMENT";
    public static final String TABLE_SHOWUPCOMMENTINFO = "SHOWUPCOMMENTINFO";
    public static final String TABLE_BIAOQIAN = "BIAOQIAN";
    public static final String TABLE_TIETUCLASS = "TIETUCLASS";


    /**
     * 贴图的存储格式
     */
    // 贴图id
    public static final String TIE_ID = "ID";

    // id
    public static final String TIE_IDREAL = "TID";
    /**
     * The TIE_*_INDEX values count from TID because TIETUCLASS_COLUMNS leaves out the ID key. They
     * are valid only for cursors queried with that array, since in the table TID is the second
     * column.
     */
    public static final int TIE_IDREAL_INDEX = 0;

    // LOGO
    public static final String TIE_LOGOURL = "TLOGOURL";
    public static final int TIE_LOGOURL_INDEX = 1;

    // 贴图的文件地址
    public static final String TIE_FPATH = "TFTATH";
    public static final int TIE_FPATH_INDEX = 2;

    // 贴图父id
    public static final String TIE_FID = "TFID";
    public static final int TIE_FID_INDEX = 3;

    public static final String TIE_LEVELS = "TLEVELS";
    public static final int TIE_LEVELS_INDEX = 4;

    // 贴图名称
    public static final String TIE_NAME = "TNAME";
    /**
     * Worked example: TNAME is at position 5 in TIETUCLASS_COLUMNS but is the seventh column of
     * the table, so a SELECT * cursor would need index 6.
     */
    public static final int TIE_NAME_INDEX = 5;
    /**
     * 标签的存储格式
     */
    // 标签id
    public static final String BQ_ID = "BQID";
    /**
     * BQID is declared INTEGER PRIMARY KEY, so it aliases the SQLite rowid and is assigned
     * automatically when an insert leaves it out. BIAOQIAN_COLUMNS lists it first, matching index
     * 0.
     */
    public static final int BQ_ID_INDEX = 0;

    // 标签内容
    public static final String BQ_TEXT = "BQTEXT";
    public static final int BQ_TEXT_INDEX = 1;

    // 标签备份1
    public static final String BQ_BACK1 = "BQBACK1";
    public static final int BQ_BACK1_INDEX = 2;
    // 标签备份2
    public static final String BQ_BACK2 = "BQBACK2";
    public static final int BQ_BACK2_INDEX = 3;
    // 标签备份3
    public static final String BQ_BACK3 = "BQBACK3";
    public static final int BQ_BACK3_INDEX = 4;

    /**
     * 秀赞的存储格式
     */
    // 秀赞id
    public static final String PL_ID = "PLID";
    /**
     * Indices 0 to 9 follow the order of SHOWUPCOMMENT_COLUMNS. PLID is INTEGER PRIMARY KEY, so it
     * is the rowid and is auto-assigned when it is omitted.
     */
    public static final int PL_ID_INDEX = 0;

    // 场景id
    public static final String PL_SHOWID = "PLSHOWID";
    public static final int PL_SHOWID_INDEX = 1;

    // 秀赞创建人id
    public static final String PL_UID = "PLUID";
    public static final int PL_UID_INDEX = 2;

    // 秀赞的封面图
    public static final String PL_SHOWURL = "PLSHOWURL";
    public static final int PL_SHOWURL_INDEX = 3;

    // 秀赞类型
    public static final String PL_TYPE = "PLTYPE";
    public static final int PL_TYPE_INDEX = 4;

    // 是否能评论
    public static final String PL_CANTALK = "PLCANTALK";
    /**
     * Stored in a TEXT column, like the other flag and id fields of this table up to PLFID. An
     * integer 1 written here is kept as the string "1", so read values must be compared as
     * strings.
     */
    public static final int PL_CANTALK_INDEX = 5;

    // 是否公开
    public static final String PL_GONGKAI = "PLGONGKAI";
    public static final int PL_GONGKAI_INDEX = 6;

    public static final String PL_SHOWUID = "PLSHOWUID";
    public static final int PL_SHOWUID_INDEX = 7;

    // 父id
    public static final String PL_FID = "PLFID";
    public static final int PL_FID_INDEX = 8;



    // 是否私密
    public static final String PL_ISPUBLIC = "PLISPUBLIC";
    /**
     * Unlike the TEXT flags above, PLISPUBLIC is INTEGER DEFAULT 0. Rows inserted without it, and
     * rows that existed when the ALTER added it, read as 0. PLCOMMENTTYPE below has no index
     * constant and is not in SHOWUPCOMMENT_COLUMNS.
     */
    public static final int PL_ISPUBLIC_INDEX = 9;

    // 评论的类型
    public static final String PL_COMMENTTYPE  = "PLCOMMENTTYPE";

    /**
     * 秀赞评论的存储格式
     */
    // 秀赞info id
    public static final String PLINFO_ID = "PLINFOID";
    public static final int PLINFO_ID_INDEX = 0;

    // 秀赞id
    public static final String PLINFO_PLID = "PLINFOPLID";
    public static final int PLINFO_PLID_INDEX = 1;

    // 评论内容
    public static final String PLINFO_MSG = "PLINFOMSG";
    public static final int PLINFO_MSG_INDEX = 2;

    // 类型
    public static final String PLINFO_TYPE = "PLINFOTYPE";
    public static final int PLINFO_TYPE_INDEX = 3;

    // 日期
    public static final String PLINFO_TIME = "PLINFOTIME";
    /**
     * The column is declared BIGINT, which gives it INTEGER affinity in SQLite, so it holds 64-bit
     * values and is read with getLong.
     */
    public static final int PLINFO_TIME_INDEX = 4;

    // 是否已读
    public static final String PLINFO_READ = "PLINFOREAD";
    /**
     * DEFAULT 0 applies both to inserts that omit the column and to rows that were present when
     * the version 6 and 7 upgrade branches added it with ALTER.
     */
    public static final int PLINFO_READ_INDEX = 5;
    /**
     * 手机 通信录的存储格式
     */
    // 号码的ID
    public static final String MOBLIE_ID = "ID";
    /**
     * Same string "ID" as TIE_ID, but in another table, so the two do not clash. MOBLIELIST has no
     * primary key, so inserting the same ID twice stores two rows unless the caller deletes first.
     */
    public static final int MOBLIE_ID_INDEX = 0;

    // 号码
    public static final String MOBLIE_NUMBER = "PHONENUMBER";
    public static final int MOBLIE_NUMBER__INDEX = 1;

    // 号码的昵称
    public static final String MOBLIE_NICK = "NICK";
    public static final int MOBLIE_NICK_INDEX = 2;

    // 足迹存储
    public static final String SUN_PRODUCT_ID = "SHOWID";
    /**
     * SHOWID is plain TEXT with no key or UNIQUE constraint, so the same show id can occur in
     * several rows of PRODUCTINFOLIST.
     */
    public static final int SUN_PRODUCT_ID_INDEX = 0;

    public static final String SUN_PRODUCT_CONTENT = "CONTENT";
    public static final int SUN_PRODUCT_CONTENT_INDEX = 1;

    public static final String SUN_PRODUCT_IMGURL = "IMGURL";
    public static final int SUN_PRODUCT_IMGURL_INDEX = 2;

    public static final String SUN_PRODUCT_ONWERSEX = "SEX";
    public static final int SUN_PRODUCT_ONWERSEX_INDEX = 3;

    public static final String SUN_PRODUCT_SUNDATE = "SUNDATE";
    public static final int SUN_PRODUCT_SUNDATE_INDEX = 4;

    public static final String SUN_PRODUCT_DIANPINCOUNT = "DIANPINCOUNT";
    /**
     * Counts in this table are TEXT. An integer 12 is stored as "12", and ORDER BY compares them
     * as strings, so "9" sorts after "12".
     */
    public static final int SUN_PRODUCT_DIANPINCOUNT_INDEX = 5;

    public static final String SUN_PRODUCT_PRAISECOUNT = "PRAISECOUNT";
    public static final int SUN_PRODUCT_PRAISECOUNT_INDEX = 6;

    public static final String SUN_PRODUCT_SUNTYPE = "SUNTYPE";
    public static final int SUN_PRODUCT_SUNTYPE_INDEX = 7;

    public static final String SUN_PRODUCT_CANTALK = "CANTALK";
    public static final int SUN_PRODUCT_CANTALK_INDEX = 8;

    public static final String SUN_PRODUCT_FID = "FID";
    public static final int SUN_PRODUCT_FID_INDEX = 9;

    public static final String SUN_PRODUCT_LIKED = "LIKED";
    public static final int SUN_PRODUCT_LIKED_INDEX = 10;

    public static final String SUN_PRODUCT_LABEL = "LABEL";
    /**
     * LABEL and the columns after it exist in two ways. SQL_CREATE_SUN_PRODUCT includes them for
     * new installs, and each has its own ALTER constant, run by the upgrade branches for installs
     * that predate it.
     */
    public static final int SUN_PRODUCT_LABEL_INDEX = 11;

    public static final String SUN_PRODUCT_CANTALREAL = "CANTALREAL";
    /**
     * CANTALREAL is added by the version ≤3 and ≤5 branches, so a database at version 6 or later
     * is expected to have it already.
     */
    public static final int SUN_PRODUCT_CANTALREAL_INDEX = 12;

    public static final String SUN_PRODUCT_ISPUBLIC = "ISPUBLIC";
    public static final int SUN_PRODUCT_ISPUBLIC_INDEX = 13;

    public static final String SUN_PRODUCT_HEADIMG = "HEADIMG";
    public static final int SUN_PRODUCT_HEADIMG_INDEX = 14;

    public static final String SUN_PRODUCT_NICKNAME = "NICKNAME";
    public static final int SUN_PRODUCT_NICKNAME_INDEX = 15;

    public static final String SUN_PRODUCT_LATITUDE = "LATITUDE";
    /**
     * Coordinates are stored as TEXT, so a double 31.25 written here comes back as the string
     * "31.25" and must be parsed by the reader.
     */
    public static final int SUN_PRODUCT_LATITUDE_INDEX = 16;

    public static final String SUN_PRODUCT_LONGITUDE = "LONGITUDE";
    public static final int SUN_PRODUCT_LONGITUDE_INDEX = 17;



    public static final String SUN_PRODUCT_TYPE = "TYPE";
    /**
     * TYPE and GOODSID are the newest columns and are added in every upgrade branch, including the
     * version 8 branch.
     */
    public static final int SUN_PRODUCT_TYPE_INDEX = 18;


    public static final String SUN_PRODUCT_GOODSID = "GOODSID";
    /**
     * The last index: SUN_PRODUCT_COLUMNS has 20 entries, numbered 0 to 19 in the same order as
     * the CREATE statement.
     */
    public static final int SUN_PRODUCT_GOODSID_INDEX = 19;



    // 用户设置
    // 用户id
    public static final String USER_CONFIG_ONWERID = "ONWERID";
    /**
     * USERCONFIG has no primary key, so nothing in the schema limits it to one row; any
     * single-user rule has to be kept by the code that writes it.
     */
    public static final int USER_CONFIG_ONWERID_INDEX = 0;

    // 用户昵称
    public static final String USER_CONFIG_USERNAME = "USERNAME";
    public static final int USER_CONFIG_USERNAME_INDEX = 1;

    // 性别
    public static final String USER_CONFIG_SEX = "SEX";
    public static final int USER_CONFIG_SEX_INDEX = 2;

    // 年龄
    public static final String USER_CONFIG_AGE = "AGE";
    public static final int USER_CONFIG_AGE_INDEX = 3;

    // 头像
    public static final String USER_CONFIG_IMAGEURL = "IMAGEURL";
    public static final int USER_CONFIG_IMAGEURL_INDEX = 4;

    // Token
    public static final String USER_CONFIG_TOKEN = "TOKEN";
    public static final int USER_CONFIG_TOKEN_INDEX = 5;

    // 是否附近可见
    public static final String USER_CONFIG_ISNEARVIEW = "ISNEARVIEW";
    public static final int USER_CONFIG_ISNEARVIEW_INDEX = 6;

    /**
     * 场景详情的存储格式
     */
    // 秀赞id
    public static final String SHOW_INFO_ID = "showid";
    /**
     * Column names in SQLite are case-insensitive, so this lowercase "showid" also matches SHOWID
     * in queries. As a TEXT PRIMARY KEY it is unique, so a plain insert of an existing id fails,
     * and SQLiteDatabase.insert returns -1.
     */
    public static final int SHOW_INFO_ID_INDEX = 0;

    // 场景秀赞图
    public static final String SHOW_INFO_URL = "url";
    public static final int SHOW_INFO_URL_INDEX = 1;

    // 场景的数据备份
    // 备份1
    public static final String SHOW_INFO_BACK1 = "back1";
    /**
     * The BACK indices 2 to 5 follow the table's column order. SHOW_INFO_COLUMNS lists only showid
     * and url, so these positions exist only in cursors that project all six columns.
     */
    public static final int SHOW_INFO_BACK1_INDEX = 2;

    // 备份2
    public static final String SHOW_INFO_BACK2 = "back2";
    public static final int SHOW_INFO_BACK2_INDEX = 3;

    // 备份3
    public static final String SHOW_INFO_BACK3 = "back3";
    public static final int SHOW_INFO_BACK3_INDEX = 4;

    // 备份4
    public static final String SHOW_INFO_BACK4 = "back4";
    public static final int SHOW_INFO_BACK4_INDEX = 5;

    /**
     * 私信的格式
     */
    // 私信id
    public static final String PRIVATE_MESSAGE_PRIMESSID = "PRIMESSID";
    public static final int PRIVATE_MESSAGE_PRIMESSID_INDEX = 0;

    // 产品ID
    public static final String PRIVATE_MESSAGE_SHOWID = "PRODUCTID";
    /**
     * The stored column name is PRODUCTID. Queries must use this constant rather than the string
     * SHOWID.
     */
    public static final int PRIVATE_MESSAGE_SHOWID_INDEX = 1;

    // 发送者ID
    public static final String PRIVATE_MESSAGE_FROMID = "FOWNERID";
    /**
     * Same column name as PRIVATE_MESSAGE_HOME_FOWNERID, so the sender id is stored under FOWNERID
     * in both message tables.
     */
    public static final int PRIVATE_MESSAGE_FROMID_INDEX = 2;

    // 私信内容
    public static final String PRIVATE_MESSAGE_MSGINFO = "MSGINFO";
    public static final int PRIVATE_MESSAGE_MSGINFO_INDEX = 3;

    // 接受者ID
    public static final String PRIVATE_MESSAGE_TOID = "TOID";
    public static final int PRIVATE_MESSAGE_TOID_INDEX = 4;

    // 视频地址
    public static final String PRIVATE_MESSAGE_VIDEOURL = "VIDEOURL";
    public static final int PRIVATE_MESSAGE_VIDEOURL_INDEX = 5;

    // 类型
    public static final String PRIVATE_MESSAGE_MSGTYPE = "MSGTYPE";
    public static final int PRIVATE_MESSAGE_MSGTYPE_INDEX = 6;

    // 发送状态
    public static final String PRIVATE_MESSAGE_SENDSTATS = "SENDSTATS";
    public static final int PRIVATE_MESSAGE_SENDSTATS_INDEX = 7;

    // 私信时间
    public static final String PRIVATE_MESSAGE_PMSGDATE = "PMSGDATE";
    public static final int PRIVATE_MESSAGE_PMSGDATE_INDEX = 8;

    // 发送者头像
    public static final String PRIVATE_MESSAGE_FIMGURL = "FIMGURL";
    public static final int PRIVATE_MESSAGE_FIMGURL_INDEX = 9;
    /**
     * 私信界面列表的格式
     */
    // 秀赞id
    public static final String PRIVATE_MESSAGE_HOME_SHOWID = "SHOWID";
    public static final int PRIVATE_MESSAGE_HOME_SHOWID_INDEX = 0;

    // 发信人的ID
    public static final String PRIVATE_MESSAGE_HOME_FOWNERID = "FOWNERID";
    public static final int PRIVATE_MESSAGE_HOME_FOWNERID_INDEX = 1;

    // 数据
    public static final String PRIVATE_MESSAGE_HOME_MSGLASTINFO = "MSGLASTINFO";
    public static final int PRIVATE_MESSAGE_HOME_MSGLASTINFO_INDEX = 2;

    // 头像地址
    public static final String PRIVATE_MESSAGE_HOME_IMGURL = "IMGURL";
    public static final int PRIVATE_MESSAGE_HOME_IMGURL_INDEX = 3;

    // 左边的小铃铛
    public static final String PRIVATE_MESSAGE_HOME_ISLEFTTT = "ISLEFTTT";
    public static final int PRIVATE_MESSAGE_HOME_ISLEFTTT_INDEX = 4;

    // 左边的消息
    public static final String PRIVATE_MESSAGE_HOME_ISLEFTMSG = "ISLEFTMSG";
    public static final int PRIVATE_MESSAGE_HOME_ISLEFTMSG_INDEX = 5;

    public static final String PRIVATE_MESSAGE_HOME_FOWNERTYPE = "FOWNERTYPE";
    public static final int PRIVATE_MESSAGE_HOME_FOWNERTYPE_INDEX = 6;

    public static final String PRIVATE_MESSAGE_HOME_MSGLASTDATA = "MSGLASTDATA";
    public static final int PRIVATE_MESSAGE_HOME_MSGLASTDATA_INDEX = 7;

    public static final String PRIVATE_MESSAGE_HOME_ISGONGKAI = "ISGONGKAI";
    public static final int PRIVATE_MESSAGE_HOME_ISGONGKAI_INDEX = 8;

    public static final String PRIVATE_MESSAGE_HOME_FURL = "FURL";
    public static final int PRIVATE_MESSAGE_HOME_FURL_INDEX = 9;

    // 未读消息
    public static final String PRIVATE_MESSAGE_HOME_NOREADMSGNUM = "NOREADMSGNUM";
    /**
     * The unread count is stored as TEXT. "10" sorts before "9" in ORDER BY, while SQL arithmetic
     * such as NOREADMSGNUM + 1 still converts it to a number.
     */
    public static final int PRIVATE_MESSAGE_HOME_NOREADMSGNUM_INDEX = 10;

    public static final String PRIVATE_MESSAGE_HOME_ISRIGHTTT = "ISRIGHTTT";
    public static final int PRIVATE_MESSAGE_HOME_ISRIGHTTT_INDEX = 11;

    public static final String PRIVATE_MESSAGE_HOME_ISRIGHTTTIMET = "ISRIGHTTTIMET";
    /**
     * The last index: PRIVATE_MESSAGE_HOME_COLUMNS has 13 entries, 0 to 12, in the same order as
     * the CREATE statement.
     */
    public static final int PRIVATE_MESSAGE_HOME_ISRIGHTTTIMET_INDEX = 12;

    /**
     * Used by onCreate and by the version ≤3 upgrade branch. There is no IF NOT EXISTS, so running
     * it when the table already exists throws "table already exists".
     */
    private static final String SQL_CREATE_BIAOQIAN = "CREATE TABLE " + TABLE_BIAOQIAN + " ("
            + BQ_ID + " INTEGER PRIMARY KEY,"
            + BQ_TEXT + " TEXT,"
            + BQ_BACK1 + " TEXT,"
            + BQ_BACK2 + " TEXT,"
            + BQ_BACK3 + " TEXT"
            + ")";

    /**
     * ID comes first as the INTEGER PRIMARY KEY (rowid alias), and TID follows as a separate
     * INTEGER column. That is why table positions are one higher than the TIE_*_INDEX values.
     */
    private static final String SQL_CREATE_TIETUCLASS = "CREATE TABLE " + TABLE_TIETUCLASS + " ("
            + TIE_ID + " INTEGER PRIMARY KEY,"
            + TIE_IDREAL + " INTEGER,"
            + TIE_LOGOURL + " TEXT,"
            + TIE_FPATH + " TEXT,"
            + TIE_FID + " INTEGER,"
            + TIE_LEVELS  + " INTEGER,"
            + TIE_NAME + " TEXT"
            + ")";


    /**
     * Also run by the ≤3 and ≤5 upgrade branches. Running it when SHOWUPCOMMENT already exists
     * throws, because it has no IF NOT EXISTS.
     */
    private static final String SQL_CREATE_SHOWUPCOMMENT = "CREATE TABLE " + TABLE_SHOWUPCOMMENT + " ("
            + PL_ID + " INTEGER PRIMARY KEY,"
            + PL_SHOWID + " TEXT,"
            + PL_UID + " TEXT,"
            + PL_SHOWURL + " TEXT,"
            + PL_TYPE + " TEXT,"
            + PL_CANTALK + " TEXT,"
            + PL_GONGKAI + " TEXT,"
            + PL_SHOWUID + " TEXT,"
            + PL_FID + " TEXT,"
            + PL_ISPUBLIC + "  INTEGER DEFAULT 0, "
            + PL_COMMENTTYPE + "   INTEGER DEFAULT 0 "
            + ")";

    /**
     * PLINFOTIME is BIGINT, so it has INTEGER affinity, and PLINFOREAD defaults to 0.
     */
    private static final String SQL_CREATE_SHOWUPCOMMENTINFO = "CREATE TABLE " + TABLE_SHOWUPCOMMENTINFO + " ("
            + PLINFO_ID + " INTEGER PRIMARY KEY,"
            + PLINFO_PLID + " TEXT,"
            + PLINFO_MSG + " TEXT,"
            + PLINFO_TYPE + " TEXT,"
            + PLINFO_TIME + " BIGINT,"
            + PLINFO_READ + " INTEGER DEFAULT 0 "
            + ")";

    /**
     * This statement must stay equal to what the ALTER chain produces for old installs. Any column
     * added here needs an ALTER constant and a call in every upgrade branch that predates it.
     * ALTER appends columns at the end, so SELECT * column positions can differ by upgrade path,
     * while SUN_PRODUCT_COLUMNS fixes the order for reads by index.
     */
    private static final String SQL_CREATE_SUN_PRODUCT = "CREATE TABLE " + TABLE_SUN_PRODUCT + " ("
            + SUN_PRODUCT_ID + " TEXT ,"
            + SUN_PRODUCT_CONTENT + " TEXT,"
            + SUN_PRODUCT_IMGURL + " TEXT,"
            + SUN_PRODUCT_ONWERSEX + " TEXT,"
            + SUN_PRODUCT_SUNDATE + " TEXT,"
            + SUN_PRODUCT_DIANPINCOUNT + " TEXT,"
            + SUN_PRODUCT_PRAISECOUNT + " TEXT,"
            + SUN_PRODUCT_SUNTYPE + " TEXT,"
            + SUN_PRODUCT_CANTALK + " TEXT,"
            + SUN_PRODUCT_FID + " TEXT,"
            + SUN_PRODUCT_LIKED + " TEXT,"
            + SUN_PRODUCT_LABEL + " TEXT,"
            + SUN_PRODUCT_CANTALREAL + " TEXT,"
            + SUN_PRODUCT_ISPUBLIC + " TEXT,"
            + SUN_PRODUCT_HEADIMG + " TEXT,"
            + SUN_PRODUCT_NICKNAME + " TEXT,"
            + SUN_PRODUCT_LATITUDE + " TEXT,"
            + SUN_PRODUCT_LONGITUDE + " TEXT,"
            + SUN_PRODUCT_TYPE + " TEXT,"
            + SUN_PRODUCT_GOODSID + " TEXT"

            + ")";

    /**
     * Seven TEXT columns with no key, matching USER_CONFIG_COLUMNS and the USER_CONFIG_*_INDEX
     * values 0 to 6.
     */
    private static final String SQL_CREATE_USER_CONFIG = "CREATE TABLE " + TABLE_USER_CONFIG + " ("
            + USER_CONFIG_ONWERID + " TEXT,"
            + USER_CONFIG_USERNAME + " TEXT,"
            + USER_CONFIG_SEX + " TEXT,"
            + USER_CONFIG_AGE + " TEXT,"
            + USER_CONFIG_IMAGEURL + " TEXT,"
            + USER_CONFIG_TOKEN + " TEXT,"
            + USER_CONFIG_ISNEARVIEW + " TEXT"
            + ")";


    private static final String SQL_CREATE_MOBLIE = "CREATE TABLE " + TABLE_MOBLIE_LIST + " ("
            + MOBLIE_ID + " TEXT,"
            + MOBLIE_NUMBER + " TEXT,"
            + MOBLIE_NICK + " TEXT"
            + ")";

    /**
     * showid is the only key here, which is what makes a second insert of the same show id fail.
     */
    private static final String SQL_CREATE_SHOW_INFO = "CREATE TABLE " + TABLE_SHOW_INFO + " ("
            + SHOW_INFO_ID + " TEXT PRIMARY KEY,"
            + SHOW_INFO_URL + " TEXT,"
            + SHOW_INFO_BACK1 + " TEXT,"
            + SHOW_INFO_BACK2 + " TEXT,"
            + SHOW_INFO_BACK3 + " TEXT,"
            + SHOW_INFO_BACK4 + " TEXT"
            + ")";

    /**
     * No primary key: PRIMESSID is plain TEXT, so the same message id can be stored more than
     * once. This table is dropped and rebuilt empty when upgrading from version 3 or below.
     */
    private static final String SQL_CREATE_PRIVATE_MESSAGE = "CREATE TABLE " + TABLE_PRIVATE_MESSAGE + " ("
            + PRIVATE_MESSAGE_PRIMESSID + " TEXT,"
            + PRIVATE_MESSAGE_SHOWID + " TEXT,"
            + PRIVATE_MESSAGE_FROMID + " TEXT,"
            + PRIVATE_MESSAGE_MSGINFO + " TEXT,"
            + PRIVATE_MESSAGE_TOID + " TEXT,"
            + PRIVATE_MESSAGE_VIDEOURL + " TEXT,"
            + PRIVATE_MESSAGE_MSGTYPE + " TEXT,"
            + PRIVATE_MESSAGE_SENDSTATS + " TEXT,"
            + PRIVATE_MESSAGE_PMSGDATE + " TEXT,"
            + PRIVATE_MESSAGE_FIMGURL + " TEXT"
            + ")";

    /**
     * Thirteen TEXT columns with no key. Like PRIVATEMESSAGE, this table is dropped and recreated
     * in the version ≤3 branch, so its rows do not survive that upgrade.
     */
    private static final String SQL_CREATE_PRIVATE_MESSAGE_HOME = "CREATE TABLE " + TABLE_PRIVATE_MESSAGE_HOME + " ("
            + PRIVATE_MESSAGE_HOME_SHOWID + " TEXT,"
            + PRIVATE_MESSAGE_HOME_FOWNERID + " TEXT,"
            + PRIVATE_MESSAGE_HOME_MSGLASTINFO + " TEXT,"
            + PRIVATE_MESSAGE_HOME_IMGURL + " TEXT,"
            + PRIVATE_MESSAGE_HOME_ISLEFTTT + " TEXT,"
            + PRIVATE_MESSAGE_HOME_ISLEFTMSG + " TEXT,"
            + PRIVATE_MESSAGE_HOME_FOWNERTYPE + " TEXT,"
            + PRIVATE_MESSAGE_HOME_MSGLASTDATA + " TEXT,"
            + PRIVATE_MESSAGE_HOME_ISGONGKAI + " TEXT,"
            + PRIVATE_MESSAGE_HOME_FURL + " TEXT,"
            + PRIVATE_MESSAGE_HOME_NOREADMSGNUM + " TEXT,"
            + PRIVATE_MESSAGE_HOME_ISRIGHTTT + " TEXT,"
            + PRIVATE_MESSAGE_HOME_ISRIGHTTTIMET + " TEXT"
            + ")";

    // 各表字段
    public static final String[] TIETUCLASS_COLUMNS = new String[]{
            TIE_IDREAL, TIE_LOGOURL, TIE_FPATH, TIE_FID,TIE_LEVELS,TIE_NAME
    };
    /**
     * Leaves out PLCOMMENTTYPE, so that column has to be read through its own projection or
     * getColumnIndex.
     */
    public static final String[] SHOWUPCOMMENT_COLUMNS = new String[]{
            PL_ID, PL_SHOWID, PL_UID, PL_SHOWURL, PL_TYPE, PL_CANTALK, PL_GONGKAI, PL_SHOWUID, PL_FID, PL_ISPUBLIC
    };
    public static final String[] SHOWUPCOMMENT_COLUMNSINFO = new String[]{
            PLINFO_ID, PLINFO_PLID, PLINFO_MSG, PLINFO_TYPE, PLINFO_TIME, PLINFO_READ
    };
    public static final String[] BIAOQIAN_COLUMNS = new String[]{
            BQ_ID, BQ_TEXT, BQ_BACK1, BQ_BACK2, BQ_BACK3
    };
    /**
     * Twenty names whose order fixes every SUN_PRODUCT_*_INDEX value. Inserting a name in the
     * middle shifts all later indices.
     */
    public static final String[] SUN_PRODUCT_COLUMNS = new String[]{
            SUN_PRODUCT_ID, SUN_PRODUCT_CONTENT, SUN_PRODUCT_IMGURL,
            SUN_PRODUCT_ONWERSEX, SUN_PRODUCT_SUNDATE, SUN_PRODUCT_DIANPINCOUNT,
            SUN_PRODUCT_PRAISECOUNT, SUN_PRODUCT_SUNTYPE, SUN_PRODUCT_CANTALK,
            SUN_PRODUCT_FID, SUN_PRODUCT_LIKED, SUN_PRODUCT_LABEL,
            SUN_PRODUCT_CANTALREAL, SUN_PRODUCT_ISPUBLIC, SUN_PRODUCT_HEADIMG,
            SUN_PRODUCT_NICKNAME, SUN_PRODUCT_LATITUDE, SUN_PRODUCT_LONGITUDE,
            SUN_PRODUCT_TYPE,SUN_PRODUCT_GOODSID
    };
    public static final String[] USER_CONFIG_COLUMNS = new String[]{
            USER_CONFIG_ONWERID, USER_CONFIG_USERNAME, USER_CONFIG_SEX,
            USER_CONFIG_AGE, USER_CONFIG_IMAGEURL, USER_CONFIG_TOKEN,
            USER_CONFIG_ISNEARVIEW
    };
    public static final String[] MOBLIE_LIST_COLUMNS = new String[]{
            MOBLIE_ID, MOBLIE_NUMBER, MOBLIE_NICK
    };
    /**
     * Projects only showid and url, so a cursor from it has columns 0 and 1.
     */
    public static final String[] SHOW_INFO_COLUMNS = new String[]{
            SHOW_INFO_ID, SHOW_INFO_URL
    };

    public static final String[] PRIVATE_MESSAGE_COLUMNS = new String[]{
            PRIVATE_MESSAGE_PRIMESSID, PRIVATE_MESSAGE_SHOWID, PRIVATE_MESSAGE_FROMID,
            PRIVATE_MESSAGE_MSGINFO, PRIVATE_MESSAGE_TOID, PRIVATE_MESSAGE_VIDEOURL,
            PRIVATE_MESSAGE_MSGTYPE, PRIVATE_MESSAGE_SENDSTATS, PRIVATE_MESSAGE_PMSGDATE,
            PRIVATE_MESSAGE_FIMGURL
    };

    public static final String[] PRIVATE_MESSAGE_HOME_COLUMNS = new String[]{
            PRIVATE_MESSAGE_HOME_SHOWID, PRIVATE_MESSAGE_HOME_FOWNERID, PRIVATE_MESSAGE_HOME_MSGLASTINFO
            , PRIVATE_MESSAGE_HOME_IMGURL, PRIVATE_MESSAGE_HOME_ISLEFTTT, PRIVATE_MESSAGE_HOME_ISLEFTMSG
            , PRIVATE_MESSAGE_HOME_FOWNERTYPE, PRIVATE_MESSAGE_HOME_MSGLASTDATA, PRIVATE_MESSAGE_HOME_ISGONGKAI
            , PRIVATE_MESSAGE_HOME_FURL, PRIVATE_MESSAGE_HOME_NOREADMSGNUM, PRIVATE_MESSAGE_HOME_ISRIGHTTT
            , PRIVATE_MESSAGE_HOME_ISRIGHTTTIMET
    };


    /**
     * Runs only when the file does not exist yet, inside a transaction that then records VERSION,
     * so a fresh install never passes through onUpgrade. Nothing is caught here: an exception
     * rolls back the whole creation and the open call fails.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表

        db.execSQL(SQL_CREATE_SUN_PRODUCT);
        db.execSQL(SQL_CREATE_USER_CONFIG);
        db.execSQL(SQL_CREATE_MOBLIE);
        db.execSQL(SQL_CREATE_SHOW_INFO);
        db.execSQL(SQL_CREATE_PRIVATE_MESSAGE);
        db.execSQL(SQL_CREATE_PRIVATE_MESSAGE_HOME);
        db.execSQL(SQL_CREATE_BIAOQIAN);
        db.execSQL(SQL_CREATE_SHOWUPCOMMENT);
        db.execSQL(SQL_CREATE_SHOWUPCOMMENTINFO);
        // A new table must be created both here and in each upgrade branch older than the version
        // that introduces it.
        db.execSQL(SQL_CREATE_TIETUCLASS);

    }

    // 若要更改格式，则版本必须升级
    @Override
    @SuppressWarnings("deprecation")
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The framework calls this only when the stored version is below VERSION, inside the
        // transaction that records the new version afterwards. newVersion is not used, because the
        // branch is chosen from oldVersion alone.
        onUpgradeSql(db, oldVersion);
    }

    // 格式更改
    private static final String SQL_ALTER_SUNPRODUCT_LABEL = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_LABEL + " TEXT";
    private static final String SQL_ALTER_SUNPRODUCT_CANTALREAL = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_CANTALREAL + " TEXT";
    private static final String SQL_ALTER_SUNPRODUCT_ISPUBLIC = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_ISPUBLIC + " TEXT";
    private static final String SQL_ALTER_SUNPRODUCT_HEADIMG = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_HEADIMG + " TEXT";
    private static final String SQL_ALTER_SUNPRODUCT_NICKNAME = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_NICKNAME + " TEXT";
    private static final String SQL_ALTER_SUNPRODUCT_LATITUDE = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_LATITUDE + " TEXT";
    private static final String SQL_ALTER_SUNPRODUCT_LONGITUDE = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_LONGITUDE + " TEXT";

    // 格式更改
    private static final String SQL_ALTER_SUNPRODUCT_TYPE = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_TYPE + " TEXT";

    private static final String SQL_ALTER_SUNPRODUCT_GOODSID = "ALTER TABLE " + TABLE_SUN_PRODUCT
            + " ADD " + SUN_PRODUCT_GOODSID + " TEXT";



    // 格式更改
    private static final String SQL_ALTER_SHOWUPCOMMENT_PL_ISPUBLIC = "ALTER TABLE " + TABLE_SHOWUPCOMMENT
            + " ADD " + PL_ISPUBLIC + " INTEGER  DEFAULT 0 ";
    private static final String SQL_ALTER_SHOWUPCOMMENT_PL_COMMENTTYPE = "ALTER TABLE " + TABLE_SHOWUPCOMMENT
            + " ADD " + PL_COMMENTTYPE + " INTEGER  DEFAULT 0 ";
    private static final String SQL_ALTER_SHOWUPCOMMENTINFO_PLREAD = "ALTER TABLE " + TABLE_SHOWUPCOMMENTINFO
            + " ADD " + PLINFO_READ + " INTEGER  DEFAULT 0 ";

    // 格式更改
    private static final String SQL_DROP_SUN_PRODUCT = "DROP TABLE " + TABLE_SUN_PRODUCT + " ";
    /**
     * Neither DROP statement has IF EXISTS, and dropping discards every stored row. They run only
     * in the version ≤3 branch, right before the tables are recreated empty.
     */
    private static final String SQL_DROP_PRIVATE_MESSAGE = "DROP TABLE " + TABLE_PRIVATE_MESSAGE + " ";
    private static final String SQL_DROP_PRIVATE_MESSAGE_HOME = "DROP TABLE " + TABLE_PRIVATE_MESSAGE_HOME + " ";

    /**
     * Picks exactly one branch through else-if, so the branches do not fall through. Each one
     * lists every step from its version up to the current schema. For example, oldVersion 8 runs
     * three ALTERs, and oldVersion 6 runs eleven statements. To add version 10, raise VERSION, add
     * an oldVersion ≤ 9 branch and append its statements to every earlier branch.
     */
    private void onUpgradeSql(SQLiteDatabase db, int oldVersion) {
        // An exception from any statement skips the remaining statements of that branch. It is
        // only printed and not rethrown, so the statements that already ran are committed, VERSION
        // is recorded, and the skipped steps are not retried on the next open.
        try {
            // oldVersion is at least 1 here, because a missing database goes through onCreate
            // instead. Versions 1 to 3 share this branch.
            if (oldVersion <= 3) {

                // Both message tables are dropped and recreated with the current columns rather
                // than altered.
                db.execSQL(SQL_DROP_PRIVATE_MESSAGE_HOME);
                db.execSQL(SQL_DROP_PRIVATE_MESSAGE);


                db.execSQL(SQL_CREATE_PRIVATE_MESSAGE);
                db.execSQL(SQL_CREATE_PRIVATE_MESSAGE_HOME);

                // BIAOQIAN is created only on this path, so databases at version 4 or later are
                // expected to have it.
                db.execSQL(SQL_CREATE_BIAOQIAN);

                // LABEL is added only in this branch, so versions 4 and 5 are treated as already
                // having it.
                db.execSQL(SQL_ALTER_SUNPRODUCT_LABEL);
                db.execSQL(SQL_ALTER_SUNPRODUCT_CANTALREAL);


                // 新建的评论表已包含 PLISPUBLIC、PLCOMMENTTYPE、PLINFOREAD 字段
                db.execSQL(SQL_CREATE_SHOWUPCOMMENT);
                db.execSQL(SQL_CREATE_SHOWUPCOMMENTINFO);


                // TIETUCLASS is created in the ≤3, ≤5 and ≤6 branches, so a database at version 7
                // or 8 is expected to have it.
                db.execSQL(SQL_CREATE_TIETUCLASS);
                db.execSQL(SQL_ALTER_SUNPRODUCT_ISPUBLIC);


                db.execSQL(SQL_ALTER_SUNPRODUCT_HEADIMG);
                db.execSQL(SQL_ALTER_SUNPRODUCT_NICKNAME);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LATITUDE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LONGITUDE);


                // 格式更改
                db.execSQL(SQL_ALTER_SUNPRODUCT_TYPE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_GOODSID);
            } else if (oldVersion <= 5) {
                db.execSQL(SQL_ALTER_SUNPRODUCT_CANTALREAL);
                // 新建的评论表已包含 PLISPUBLIC、PLCOMMENTTYPE、PLINFOREAD 字段
                db.execSQL(SQL_CREATE_SHOWUPCOMMENT);
                db.execSQL(SQL_CREATE_SHOWUPCOMMENTINFO);
                db.execSQL(SQL_CREATE_TIETUCLASS);
                db.execSQL(SQL_ALTER_SUNPRODUCT_ISPUBLIC);
                db.execSQL(SQL_ALTER_SUNPRODUCT_HEADIMG);
                db.execSQL(SQL_ALTER_SUNPRODUCT_NICKNAME);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LATITUDE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LONGITUDE);

                // 格式更改
                db.execSQL(SQL_ALTER_SUNPRODUCT_TYPE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_GOODSID);
            } else if (oldVersion <= 6) {
                db.execSQL(SQL_CREATE_TIETUCLASS);
                db.execSQL(SQL_ALTER_SUNPRODUCT_ISPUBLIC);
                db.execSQL(SQL_ALTER_SUNPRODUCT_HEADIMG);
                db.execSQL(SQL_ALTER_SUNPRODUCT_NICKNAME);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LATITUDE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LONGITUDE);
                db.execSQL(SQL_ALTER_SHOWUPCOMMENTINFO_PLREAD);
                db.execSQL(SQL_ALTER_SHOWUPCOMMENT_PL_ISPUBLIC);

                // 格式更改
                db.execSQL(SQL_ALTER_SUNPRODUCT_TYPE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_GOODSID);

                // PLCOMMENTTYPE is added last. If any earlier statement in this branch throws,
                // this one is skipped too.
                db.execSQL(SQL_ALTER_SHOWUPCOMMENT_PL_COMMENTTYPE);
            }else if (oldVersion <= 7) {
                db.execSQL(SQL_ALTER_SUNPRODUCT_ISPUBLIC);
                db.execSQL(SQL_ALTER_SUNPRODUCT_HEADIMG);
                db.execSQL(SQL_ALTER_SUNPRODUCT_NICKNAME);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LATITUDE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_LONGITUDE);
                db.execSQL(SQL_ALTER_SHOWUPCOMMENTINFO_PLREAD);
                db.execSQL(SQL_ALTER_SHOWUPCOMMENT_PL_ISPUBLIC);

                // 格式更改
                db.execSQL(SQL_ALTER_SUNPRODUCT_TYPE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_GOODSID);

                db.execSQL(SQL_ALTER_SHOWUPCOMMENT_PL_COMMENTTYPE);
            }else if (oldVersion <= 8) {
                // 格式更改
                db.execSQL(SQL_ALTER_SUNPRODUCT_TYPE);
                db.execSQL(SQL_ALTER_SUNPRODUCT_GOODSID);

                db.execSQL(SQL_ALTER_SHOWUPCOMMENT_PL_COMMENTTYPE);
            }

        } catch (Exception ex) {
            // The stack trace is printed and execution continues, so the open call still succeeds.
            ex.printStackTrace();
        }

    }
}
