/*
 * Wraps one local SQLite database through an SQLiteOpenHelper subclass that creates every table on
 * first use and adds tables or columns when an older stored version is upgraded. Callers construct
 * a DataBase and call open() or openAsReadOnly() to fill the shared db handle. They then run the
 * generic insert, delete, update and query methods against any table by name, and finish with
 * close(). Every one of those methods except removeSpecificHistory goes through db, so an open
 * call must come first. Where clauses are either built by pasting a raw id into the SQL or by
 * binding one string argument, chosen by an isNumber or isIN flag.
 */
package com.aldalia.margpartner.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase {
	/**
	 * Shared handle set by open() or openAsReadOnly(); it stays null until one of them runs.
	 */
	private SQLiteDatabase db;
	private final Context context;
	/**
	 * Created once in the constructor; after open() the db field refers to this helper's cached
	 * connection.
	 */
	private DatabaseHelper DBHelper;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs with the stored
	 * version as oldVersion, so each raise needs a matching branch there as well as the table in
	 * onCreate.
	 */
	private static final int DATABASE_VERSION = 6;
	private static final String DATABASE_NAME = "SetupDatabase";
	/**
	 * Column lists mostly omit types, which SQLite allows; such columns have no type affinity and
	 * keep each value in the form it was inserted.
	 */
	private static final String DATABASE_CREATE_TBL_zoneWise = "create table tbl_zoneWiseReport(_id integer  primary key autoincrement,Zone,MState,leadfwComm,leadfwMth,Tgt,Act,MP,Ach,Coll,Ac_Bal,Limitd);";

	private static final String DATABASE_CREATE_TBL_Customer_Data_Master = "create table tbl_CustomerDetailsMaster(item_id integer  primary key autoincrement,companyname,mobile,email,PartnerName,PartnerPhone,PartnerMobile,PartnerEmail,PartnerMargID);";
	private static final String DATABASE_CREATE_TBL_Customer_Description_Data_Master = "create table tbl_CustomerDescriptionMaster(_id integer  primary key autoincrement,ID,ticketId,actorId,description,actionId,createdOn);";
	private static final String DATABASE_CREATE_TBL_Customer_PartnerLogin = "create table tbl_PartnerLoginMaster(_id integer  primary key autoincrement,PartnerID,userID,type,Company,Cp_Name,M_Address,P_Address,C_State,C_HQ,P_No,M_No,E_id,Status,PartnerCode,DealerType,SupportNo,GstNo,TotalParties,DealingTrade,UnderPartner);";
	private static final String DATABASE_CREATE_TBL_Customer_Ticket_Data_Master = "create table tbl_CustomerTicketMaster(_id integer  primary key autoincrement,ticketID,problemType,problem,status,createdOn);";
	private static final String DATABASE_CREATE_TBL_Description_Data_Master = "create table tbl_DescriptionMaster(_id integer  primary key autoincrement,ticketIdDesc,subject);";
	private static final String DATABASE_CREATE_TBL_NewFeatures_Master = "create table tbl_NewFeaturesMaster(_id integer  primary key autoincrement,ID,date,type,trade,description,source,dateTime,setupdate);";
	private static final String DATABASE_CREATE_TBL_Login = "create table tbl_LoginMaster(_id integer  primary key autoincrement,company,type,partycode,email,partnername,PartnerCode,SubPartnerCode,loggedIn,PartnerID,userID,Cp_Name,M_Address,P_Address,C_State,StateID,C_HQ,P_No,M_No,E_id,Status,DealerType,SupportNo,GstNo,TotalParties,DealingTrade,UserName,userMobile,Otm_Name,Call_PhoneNo,UnderPartner,isLead,licenceID);";
	private static final String DATABASE_CREATE_TBL_Softwaremaster = "create table tbl_softwaremaster(_id integer  primary key autoincrement,softname,subject);";
	private static final String DATABASE_CREATE_TBL_Softwareproblem = "create table tbl_softwareproblem(_id integer  primary key autoincrement,ID,masterID,software,prob_name);";
	private static final String DATABASE_CREATE_TBL_CheckLogin = "create table tbl_CheckLogin(_id integer  primary key autoincrement,userLogin);";
	private static final String DATABASE_CREATE_TBL_SyncDateTimeWithType = "create table tbl_syncDate(_id integer  primary key autoincrement,Type,LicenceId,SyncDate,prob_name);";
	private static final String DATABASE_CREATE_TBL_ProblemTradeMaster = "create table tbl_problemTrade(_id integer  primary key autoincrement,Problem_Type_ID,Problem_Type);";
	private static final String DATABASE_CREATE_TBL_ProblemTypeMaster = "create table tbl_ProblemType(_id integer  primary key autoincrement,Problem_Status_ID,Problem_Status,Problem_Status_Value);";
	private static final String DATABASE_CREATE_TBL_StateMaster = "create table tbl_state(_id integer  primary key autoincrement,C_State,S_Name);";
	/**
	 * videoId is a declared primary key without the integer type, so it is not a rowid alias and a
	 * second row with the same non-null videoId is rejected.
	 */
	private static final String DATABASE_CREATE_TBL_FAVOURITE = "create table tbl_videoFavourite(videoId primary key,favouriteStatus);";
	private static final String DATABASE_CREATE_TBL_APP_USER = "create table tbl_AppUser(_id integer primary key autoincrement,PartnerID,PartnerCode,M_No,Company,UserName,type,userMobile,Status,Otm_Name,Call_PhoneNo,NotificationStatus);";
	private static final String DATABASE_CREATE_TBL_CHFAVOURITE = "create table tbl_chVideoFavourite(chVideoId primary key,chFavouriteStatus,chTitle,chLikes,chViews,chUrl);";
	private static final String DATABASE_PARTNER_RATING = "create table tbl_PartnerRating(_id integer  primary key autoincrement,ID,Type,Rating,RatingQus);";
	private static final String DATABASE_CREATE_TBL_Partner_Tickets = "create table tbl_PartnerTicket(item_id integer  primary key autoincrement,RowNo,ID,LicenceNo,BranchCode,ProblemType,Problem,CreatedOn,Name,PartnerName,Address,MARGCode,Status);";
	private static final String DATABASE_CREATE_TBL_Partner_TicketsDetails = "create table tbl_PartnerTicketDetails(item_id integer  primary key autoincrement,RowNo,ID,TicketID,ActorID,Description,ActionID,CreatedOn);";
	private static final String DATABASE_CREATE_TBL_Notification_Master= "create table tbl_NotificationMaster(_id integer  primary key autoincrement,title,message,createdOn,status);";
	private static final String DATABASE_CREATE_TBL_SUBCHILD_DASHBOARD= "create table tbl_subMenuDashBoard(_id integer  primary key autoincrement,MenuID,Menu,ParentID);";
	private static final String DATABASE_CREATE_TBL_CheckLoginLM = "create table tbl_CheckLoginLM(_id integer  primary key autoincrement,userLogin);";
	private static final String DATABASE_CREATE_TBL_USER_LOGIN = "create table tbl_userLogin(_id integer  primary key autoincrement,userId,userPassword,deviceId,CompanyName,pUserID,status);";
	private static final String DATABASE_CREATE_TBL_PUSHNOTIF_SETTING = "create table tbl_pushnotifSetting(_id integer  primary key autoincrement,pushStatus);";
	/**
	 * No primary key is declared, so rows are told apart only by SQLite's hidden rowid and
	 * identical messages can be stored twice.
	 */
	private static final String DATABASE_CREATE_TBL_CHAT_HISTORY = "create table tbl_chatHistory(dateTime,msg,dbDate,msgFrom,sessionMsg,sessionDT,visitorType,department);";
	private static final String DATABASE_CREATE_TBL_CALLING = "create table tbl_Calling(_id integer primary key autoincrement,sdntype,sdnno);";
	private static final String DATABASE_CREATE_TBL_PARRENT_MENU = "create table tbl_parrentMenu(_id integer  primary key autoincrement,menuId,menu,status,AppMenuID,parrentId);";
	private static final String DATABASE_CREATE_TBL_CHILD_MENU = "create table tbl_childMenu(_id integer  primary key autoincrement,cMenuId,cMenu,status,AppMenuID,cParrentId);";
	private static final String DATABASE_CREATE_TBL_NEW_LOGIN = "create table tbl_newLogin(_id integer  primary key autoincrement,Employee_ID,Department_ID,Pwd,User_Type,Employee_Name,state_Id,U_type,Mobile,Marg_id,User_Name);";
	private static final String DATABASE_CREATE_TBL_SUBCHILD_MENU = "create table tbl_subChildMenu(_id integer  primary key autoincrement,sMenuId,subSubMenu,status,sAMCAnalytics,AppMenuID,sParrentId);";


	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE_TBL_zoneWise);
			db.execSQL(DATABASE_CREATE_TBL_Customer_Data_Master);

			db.execSQL(DATABASE_CREATE_TBL_Partner_TicketsDetails);
			db.execSQL(DATABASE_CREATE_TBL_Partner_Tickets);
			db.execSQL(DATABASE_CREATE_TBL_Customer_PartnerLogin);
			db.execSQL(DATABASE_CREATE_TBL_Customer_Ticket_Data_Master);
			db.execSQL(DATABASE_CREATE_TBL_Customer_Description_Data_Master);
			db.execSQL(DATABASE_CREATE_TBL_Description_Data_Master);
			db.execSQL(DATABASE_CREATE_TBL_NewFeatures_Master);
			db.execSQL(DATABASE_CREATE_TBL_Login);
			db.execSQL(DATABASE_CREATE_TBL_Softwaremaster);
			db.execSQL(DATABASE_CREATE_TBL_Softwareproblem);
			db.execSQL(DATABASE_CREATE_TBL_CheckLogin);
			db.execSQL(DATABASE_CREATE_TBL_SyncDateTimeWithType);
			db.execSQL(DATABASE_CREATE_TBL_ProblemTradeMaster);
			db.execSQL(DATABASE_CREATE_TBL_ProblemTypeMaster);
			db.execSQL(DATABASE_CREATE_TBL_StateMaster);
			db.execSQL(DATABASE_CREATE_TBL_FAVOURITE);
			db.execSQL(DATABASE_CREATE_TBL_APP_USER);
			db.execSQL(DATABASE_CREATE_TBL_CHFAVOURITE);
			db.execSQL(DATABASE_PARTNER_RATING);
			db.execSQL(DATABASE_CREATE_TBL_SUBCHILD_DASHBOARD);
			db.execSQL(DATABASE_CREATE_TBL_CheckLoginLM);
			db.execSQL(DATABASE_CREATE_TBL_USER_LOGIN);
			db.execSQL(DATABASE_CREATE_TBL_CHAT_HISTORY);
			db.execSQL(DATABASE_CREATE_TBL_CALLING);
			db.execSQL(DATABASE_CREATE_TBL_Notification_Master);
			db.execSQL(DATABASE_CREATE_TBL_PARRENT_MENU);
			db.execSQL(DATABASE_CREATE_TBL_CHILD_MENU);
			db.execSQL(DATABASE_CREATE_TBL_SUBCHILD_MENU);
			db.execSQL(DATABASE_CREATE_TBL_NEW_LOGIN);
			db.execSQL(DATABASE_CREATE_TBL_PUSHNOTIF_SETTING);


		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			if (oldVersion <= 3 && newVersion >= 4) {
				db.execSQL(DATABASE_CREATE_TBL_Notification_Master);
			}
			if (oldVersion <= 5 && newVersion == 6) {
				db.execSQL(DATABASE_CREATE_TBL_NEW_LOGIN);
			}
			if (oldVersion < 5 && newVersion >= 5) {
				// ALTER failures are caught and printed so the later branches still run; existing
				// rows receive '0' in the added isLead column.
				try {
					db.execSQL("ALTER TABLE 'tbl_LoginMaster' ADD COLUMN isLead DEFAULT '0'");
				}catch (Exception e){
					e.printStackTrace();
				}

			}
			if (oldVersion <= 5 && newVersion == 6) {
				// Same catch-and-continue handling as the isLead step, so a failing ALTER here
				// does not abort the upgrade.
				try {
					db.execSQL("ALTER TABLE 'tbl_newLogin' ADD COLUMN Marg_id DEFAULT '0'");
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		}
	}

	public DataBase(Context context)
	{
		this.context = context;
		DBHelper = new DatabaseHelper(this.context);
	}

	public DataBase openAsReadOnly() throws SQLException
	{
		db = DBHelper.getReadableDatabase();
		return this;
	}

	public DataBase open() throws SQLException
	{
		// An open handle is returned unchanged; one that close() has closed is opened again.
		if(db==null || !db.isOpen())
			db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		if(db.isOpen())
			DBHelper.close();
	}

	/**
	 * Returns the new row id narrowed to int, or -1 when SQLiteDatabase.insert reports failure.
	 */
	public int insert(String tableName, ContentValues values){
		return  (int)db.insert(tableName, null, values);
	}

	/**
	 * With isNumber true only s_id is used and pasted unquoted, so field _id with s_id 7 gives
	 * _id=7; otherwise only value is used, bound as the single ? argument. Returns true only when
	 * at least one row was removed.
	 */
	public boolean delete(String tableName, String field, String s_id, String value, Boolean isNumber){
		if(isNumber){
			return db.delete(tableName, field+"="+s_id, null) > 0;
		}
		else{
			return db.delete(tableName, field+"=?", new String[]{String.valueOf(value)}) > 0;
		}
	}
	/**
	 * Behaves exactly like delete(), with the same choice between s_id and value.
	 */
	public boolean deleteOne(String tableName, String field, String s_id, String value, Boolean isNumber){
		if(isNumber){
			return db.delete(tableName, field+"="+s_id, null) > 0;
		}
		else{
			return db.delete(tableName, field+"=?", new String[]{String.valueOf(value)}) > 0;
		}
	}
	/**
	 * id is a comma-separated list placed inside the parentheses, so "3,5,8" gives field
	 * IN(3,5,8); with isIN false those rows are kept and every other row is deleted.
	 */
	public boolean deleteMultiple(String tableName, String field, String id, Boolean isIN){
		if(isIN)
			return db.delete(tableName, field + " IN("+id+")", null) > 0;
		else
			return db.delete(tableName, field + " NOT IN("+id+")", null) > 0;
	}


	/**
	 * A null where clause removes every row; an already empty table yields false.
	 */
	public boolean deleteAll(String tablename){
		return db.delete(tablename, null,null) > 0;
	}

	public Cursor getAll(String query)
	{
		return db.rawQuery(query, null);
	}

	public boolean deleteSpecific(String tableName, String clause){
		// clause must be a complete where expression, since no arguments are bound; null deletes
		// all rows as in deleteAll().
		return db.delete(tableName, clause,null) > 0;
	}

	/**
	 * Fetches its own handle, so it works even when open() was never called. The bound dbDate is a
	 * string, so against text values the <= is a lexical comparison in which '10' sorts before
	 * '9'. Any failure is printed and swallowed, leaving the caller unaware.
	 */
	public void removeSpecificHistory(String dbDate) {
		SQLiteDatabase db_delIssue = null;
		try {
			// The helper returns the same cached connection that open() stored in db, so it is
			// closed here only when it is not that handle.
			db_delIssue = DBHelper.getWritableDatabase();
			db_delIssue.execSQL("delete from tbl_chatHistory where dbDate <= ? ", new Object[]{String.valueOf(dbDate)});
			if (db_delIssue != db)
				db_delIssue.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Cursor getSingle(String query) throws SQLException
	{
		Cursor cursor = db.rawQuery(query, null);
		if(cursor!=null){
			cursor.moveToFirst();
		}
		return cursor;
	}

	public boolean update(String tableName, ContentValues values, String field, String rowId){
		// rowId is concatenated unquoted, so field _id with rowId 12 gives _id=12; true when at
		// least one row changed.
		return db.update(tableName, values, field + "="+rowId, null) > 0;
	}

	public boolean update1(String tableName, ContentValues values, String field, String s_id, String value, Boolean isNumber){

		if(isNumber){
			return db.update(tableName, values, field + "="+s_id, null) > 0;
		}
		else{
			return db.update(tableName, values, field+"=?", new String[]{String.valueOf(value)}) > 0;
		}
	}

}
