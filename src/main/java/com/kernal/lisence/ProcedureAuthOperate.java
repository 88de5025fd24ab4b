/*
 * Decides whether the device holds a valid license for a project type, and creates one when it
 * does not. getWintoneAuth first checks an original license file on external storage, or its
 * backup row in the old_lsc table of wt.db, or the lsc file read through WintoneLSCOperateTools,
 * validating the activation code against the machine code and serial number with CDKey. If that
 * fails it builds a new lsc file from one of three sources: a serial number sent to a web service,
 * a license file path passed in, or a license file found in the storage root. Network work runs in
 * AsyncTask fields that the caller waits on with get(). DeleteAuthInfos removes the lsc file, the
 * original file and the database rows, optionally after the server confirms an unbind. Results are
 * integer codes, 0 for success and negative values for failures.
 */
package com.kernal.lisence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.wintone.cipher.AESWithoutJCE;
import com.wintone.cipher.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

/**
 * Holds no license state between calls beyond the SIM IMEIs and the AsyncTask fields; every check
 * rereads files and the database.
 */
public class ProcedureAuthOperate
{    
	private Context context;
	CTelephoneInfo telephonyInfo;
	/**
	 * Read once in the constructor; several checks accept a license whose stored device ID equals
	 * either value even when the activation code check fails.
	 */
	public String imeiSIM1, imeiSIM2;
	private SqliteHelperUtils sqliteHelperUtils;
	/**
	 * The three old_lsc statements always address the row with _id 1, which keeps a copy of the
	 * original license file's raw text.
	 */
	private static String update_old_lsc = "update old_lsc set wt_content=? where _id=?";
	private static String query_old_lsc = "select * from old_lsc where _id=?";
	private static String insert_old_lsc = "insert into old_lsc(_id,wt_content) values(?,?)";
	private String update_sql = "update wt_lsc set wt_content=? where _id=?";
	/**
	 * Used only by DeleteAuthInfos to see whether wt_lsc has row 1 before clearing that table.
	 */
	private String query_sql = "select * from wt_lsc where _id=?";
	private MachineCode machineCode = new MachineCode();
	/**
	 * The static context must be set on WintoneLSCOperateTools before any lsc file is read or
	 * written, so this constructor has to run with a live Context before getWintoneAuth.
	 */
	public ProcedureAuthOperate(Context context)
	{
	   this.context = context;
	   WintoneLSCOperateTools.setContext(context);
	   telephonyInfo=CTelephoneInfo.getInstance(context);
	   telephonyInfo.setCTelephoneInfo();
	   imeiSIM1 = telephonyInfo.getImeiSIM1();
	   imeiSIM2 = telephonyInfo.getImeiSIM2();
	}
	/**
	 * Passes an empty server address, which reaches both the serial-number activation call and the
	 * server device ID check.
	 */
	public int getWintoneAuth(String type, String sno, String filepathstring,
			String mno, String deviceIdString, String androidIdString, String simnoString)
	{
		return getWintoneAuth(type, sno, filepathstring, mno, deviceIdString, androidIdString, simnoString, "");
	}
	
	/**
	 * Returns 0 when an existing license validates; otherwise the code comes from whichever
	 * creation path runs. Serial number wins over file path, and file path wins over scanning the
	 * storage root.
	 */
	@SuppressLint("NewApi") 
	public  int getWintoneAuth(String projectTypeString, String snoString, String filePath,
			                String mnoString, String deviceIdString, String androidIdString, String simnoString, String serverAddress)
	{
		int assertFlag = -1;
		boolean exist = false;
		boolean createauthflag = false;
		// Fields of the decrypted original license: index 2 is the activation code and index 1 the
		// serial checked with it, 8 and 7 an optional second pair, and 3 a device ID compared with
		// the SIM IMEIs.
		String s[] =  new String[12];
		CDKey cdkey = new CDKey();
		// Project type 10, 11 and 12 map to fixed names under /wintone; any other type maps to one
		// shared fallback path.
		String wtlscfilepaths_origin = getOriginalAuthFilePathByProjectType(projectTypeString);
		File originauthfile = new File(wtlscfilepaths_origin);
		String wtlscfilepath = Environment.getExternalStorageDirectory().toString() + "/AndroidWT/wt.lsc";
		File File = new File(wtlscfilepath);
		if(originauthfile.exists() || File.exists() || !File.exists())
		{
			if(!originauthfile.exists())//原始授权文件不存在，先尝试从数据库备份中恢复
			{
				// Single-element selection argument for the _id=? placeholder, so only the backup
				// row 1 is read.
				String[] authvid = {"1"};
				sqliteHelperUtils = new SqliteHelperUtils(context, "wt.db", 2);
				String oldlsccontent = sqliteHelperUtils.queryData(query_old_lsc, authvid);
				// A backup found in the database is validated like the original file and then
				// written back to the original path, so the next call takes the file branch
				// instead.
				if(oldlsccontent != null && !oldlsccontent.equals(""))
				{
					exist = false;
					try
					{
						String[] strPassword = new Common().getSrcPassword(oldlsccontent, "YOUR_AES_KEY").split(",");
						exist = (cdkey.checkjhm(strPassword[2],mnoString,strPassword[1]));
						// The second serial and code pair is tried only when the decrypted text
						// has at least nine comma-separated fields.
						if(exist == false && strPassword.length > 8 && strPassword[8] != null && strPassword[7] != null)
						{
							exist = (cdkey.checkjhm(strPassword[8],mnoString,strPassword[7]));
						}
						// Device ID fallback: a stored ID equal to either SIM IMEI counts as
						// licensed even without a matching activation code.
						if(exist == false && (strPassword[3].equals(imeiSIM1) || strPassword[3].equals(imeiSIM2)))
						{
							exist = true;
						}
						File wintoneDir = new File(Environment.getExternalStorageDirectory().toString() + "/wintone/");
						if(!wintoneDir.exists())
						{
							wintoneDir.mkdirs();
						}
						// Runs after the checks, whatever they returned; an exception while
						// decrypting or indexing fields skips the write and keeps exist as it
						// stood.
						FileOutputStream outputStream = new FileOutputStream(wtlscfilepaths_origin);
						outputStream.write(oldlsccontent.getBytes());
						outputStream.close();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					createauthflag = false;
				}
				else if (!File.exists() && File.exists()) 
		        {
		        	createauthflag = true;
		        	exist = false;
		        }
				else
				{
					// With neither an original file nor a backup, the lsc file is read through
					// WintoneLSCOperateTools with the device ID; a null result means nothing
					// usable, and the method moves on to creating a license.
					WintoneLSCXMLInformation wtinfor = WintoneLSCOperateTools.ReadAuthFile(deviceIdString);
					if (wtinfor == null) 
	        	    {
	        		   createauthflag = false;
	        		   exist = false;
	        	    }
					else
					{
				    	exist = (cdkey.checkjhm(wtinfor.anoString,mnoString,wtinfor.snoString));
				    	if (exist)
				    	{
				    		// accordTypeDateNumber returns 0 only when the project type, due date
				    		// and count stored in the lsc allow this use; any other value rejects
				    		// the license here.
				    		int typedateflag = WintoneAuthOperateTools.accordTypeDateNumber(projectTypeString, wtinfor.typeStrings,wtinfor.duedateStrings,wtinfor.sumStrings);
							if (typedateflag != 0)
								exist = false;
							else
							{
								// Passes the arguments in the order getIMEIFromServerTask expects.
								// A file older than 30 days triggers a server check that may
								// rewrite or delete the local license.
								int modifyIMEIFlag = ModifyIMEIOpera(new String[]{projectTypeString, snoString, mnoString, androidIdString, deviceIdString, simnoString, serverAddress}, wtinfor);                        						
								if (modifyIMEIFlag != 0)
									exist = false;
								else
									exist = true;
							}	
					    }
				    	if(exist == false)
				    	{
				    		// The IMEI fallback also overrides a type, date or server check
				    		// failure, not only a bad activation code.
				    		if(wtinfor.deviceIdString.equals(imeiSIM1) || wtinfor.deviceIdString.equals(imeiSIM2))
				    		{
				    			createauthflag = false;
				    			exist = true;
				    		}
				    	}
				    	else if(exist == true)
	        		    {
	        			    createauthflag = false;
	        		    }
	        	    }
				}
			}
			else
			{
				try 
		        {
					// Besides parsing, this call copies the raw file text into old_lsc. If it
					// throws, s stays a 12-slot array of nulls with slots 1 and 2 set to empty, so
					// checkjhm gets empty strings and the null check on s[3] below is needed.
					s = readOriginalAuthFileContent(wtlscfilepaths_origin);	
		        } 
			    catch (Exception e)
			    {
					s[1] = "";
					s[2] = "";
				}
			 
		    	exist = (cdkey.checkjhm(s[2],mnoString,s[1]));
		    	if (exist == false) 
		    	{
		    		if(s.length > 8 && s[8] != null && s[7] != null)
				    {
		    			exist = (cdkey.checkjhm(s[8],mnoString,s[7]));
				    }
				}
		    	if(exist == false)
		    	{
	        		if(s[3] != null && (s[3].equals(imeiSIM1) || s[3].equals(imeiSIM2)))
	        		{
	        			createauthflag = false;
	        			exist = true;
	        		}
	        	}
				else if(exist == true)
	    		{
				    createauthflag = false;
	    		}   
			}
			// From here exist alone decides: true gives 0, false sends control to license
			// creation.
			if(exist)
			{
				assertFlag =  0;
				createauthflag = false;
			}
			else
			{
				createauthflag = true;
			}
		}
		else
		{
			createauthflag = true;
		}
		if(createauthflag)//需要重新生成授权文件
		{
			// The literal text "null" is treated like a missing serial, as callers may pass
			// String.valueOf of a null value.
			if(snoString != null && !snoString.equals("") && !snoString.equals("null"))
	        {
                try
                {
                	assertFlag = -10014;
                	// snTask is one AsyncTask instance, and AsyncTask allows execute only once, so
                	// this branch can run once per ProcedureAuthOperate object; get() blocks until
                	// the background work ends, and interruption or failure leaves -10014.
                	snTask.execute(new String[]{projectTypeString, snoString, mnoString, androidIdString, deviceIdString, simnoString, serverAddress});
                	assertFlag = (Integer)snTask.get();
                }catch (InterruptedException e) 
                {
				} 
                catch (ExecutionException e) 
                {
				}
	        }
	        else if(filePath != null && !filePath.equals("") && !filePath.equals("null") && !filePath.equals(" "))
	        {
	        	boolean devIdIsTrue;
	        	// Device ID is preferred; android ID is used when the device ID is empty or the
	        	// text "null", and the same key is used to recognise the file name.
	        	if(deviceIdString == null || deviceIdString.equals("") || deviceIdString.equals("null"))
	        	{
	        		devIdIsTrue = false;
	        	}
	        	else
	        	{
	        		devIdIsTrue = true;
	        	}
	        	int authFileTypeInt = getParameterAuthFileType(filePath, devIdIsTrue ? deviceIdString : androidIdString);//获取传入的「授权文件」是哪种类型的文件
	        	assertFlag = createWintoneLSCByAuthFile(projectTypeString, authFileTypeInt, filePath, mnoString, androidIdString,deviceIdString, simnoString);
	        }
	        else
	        {
	        	boolean devIdIsTrue;
	        	if(deviceIdString == null || deviceIdString.equals("") || deviceIdString.equals("null"))
	        	{
	        		devIdIsTrue = false;
	        	}
	        	else
	        	{
	        		devIdIsTrue = true;
	        	}
	        	int DirectorAuthFileTypeInt = getAuthFileTypeFromRootDirectly(projectTypeString,devIdIsTrue ? deviceIdString : androidIdString);//从根目录下获取授权文件类型
	        	String DirectorAuthFilePathString = getRootDirectlyAuthFileFromTypeInt(DirectorAuthFileTypeInt,projectTypeString,devIdIsTrue ? deviceIdString : androidIdString);//从根目录下，根据获取到的「授权文件类型」拼出对应文件路径
	        	// Type 4 (nothing found) yields an empty path, so createWintoneLSCByAuthFile
	        	// returns -10012.
	        	assertFlag = createWintoneLSCByAuthFile(projectTypeString, DirectorAuthFileTypeInt, DirectorAuthFilePathString, mnoString, androidIdString,deviceIdString, simnoString);
	        }
			return assertFlag;
		}
		return assertFlag;
	}

	/**
	 * Runs createWintoneLSCBySerialNumber off the calling thread; params are project type, serial,
	 * machine code, android ID, device ID, SIM number and server address, and any exception
	 * becomes -10014.
	 */
	private AsyncTask snTask = new AsyncTask<String, Integer, Integer>(){
		protected Integer doInBackground(String... params)
		{
			int ireturn = -10014;
			try 
			{
				ireturn = createWintoneLSCBySerialNumber(params[0], params[1],params[2], params[3],params[4],params[5], params[6]);
			} 
			catch (UnsupportedEncodingException e) 
			{
				ireturn = -10014;
			} 
			catch (Exception e)
			{
				ireturn = -10014;
			}
			return ireturn;
		}
	};
	/*
	 * 获取IMEI
	 */
	public int getIMEIFromServer(IMEIFromServerParameter parameter)
	{
		// Sends the encrypted serial to the server and stores the reply in
		// parameter.ServerDeviceid as the device ID bound to that serial. Returns 0 unless the
		// reply is empty or a known error text; "not activated or cancelled" also returns 0 but
		// with an empty ID.
		int ireturnAuth = 0;
		String strPostUrlFromService ="";
		AESWithoutJCE aesWithoutJCE = new AESWithoutJCE();
		try 
		{
			byte[] snoBytes = aesWithoutJCE.Encrypt(parameter.sn.toString().getBytes("UTF-8"),"YOUR_AES_KEY".getBytes());
			Base64 base64 = new Base64();
			// Base64 '+' and '/' are swapped for '*' and '-' before posting; every encoded request
			// field in this class uses the same substitution.
			String encodesno = base64.encodeStrFromArray(snoBytes).replace("+", "*").replace("/", "-");
			strPostUrlFromService = CallWebService.post(encodesno,parameter.server);
			parameter.ServerDeviceid = strPostUrlFromService;
		} 
		catch (Exception e) 
		{
		}
		if (parameter.ServerDeviceid != null && !parameter.ServerDeviceid.equals("")) 
		{
			if(parameter.ServerDeviceid.equals("Please check Serial Number"))
        	{	
        		 ireturnAuth = -10007;
        	}
        	else if(parameter.ServerDeviceid.equals("This Serial Number is invalid"))
        	{	
        		 ireturnAuth = -10028;
        	}
        	else if(parameter.ServerDeviceid.equals("This Serial Number is not activated or cancelled"))
        	{
        		 // Clearing the ID makes the caller's comparison with the SIM IMEIs fail, which
        		 // leads to local deletion.
        		 parameter.ServerDeviceid = "";
        	}	
		}
    	else
    	{
    		 ireturnAuth = -10006;
    	}
		return ireturnAuth;
	}
	/**
	 * Returns 0 when no server check is due. A missing createTime forces the check, and while
	 * waiting on the task an interruption or failure leaves -1011. getIMEIFromServerTask is a
	 * single AsyncTask instance, so it can run once per object.
	 */
	public int ModifyIMEIOpera(String[] params, WintoneLSCXMLInformation wtinfor)
	{
		int WTModifyReturn = 0;
		boolean flagNeedRebind = true;
		if(wtinfor.createTime != null && !"".equals(wtinfor.createTime))
		{
			flagNeedRebind = isModifyByTime(wtinfor.createTime);
		}
		if(flagNeedRebind)//授权文件创建已超过30天，需要向服务器核对Deviceid
		{
		   WTModifyReturn = -1011;
		   try 
		   {
			  getIMEIFromServerTask.execute(params);
			  WTModifyReturn = (Integer)getIMEIFromServerTask.get();
			  System.out.println("ReturnAuthority:" + WTModifyReturn);
		   } 
		   catch (InterruptedException e) 
		   {
			  e.printStackTrace();
		   }
		   catch (ExecutionException e) 
		   {
			  e.printStackTrace();
		   }
		}
		else 
		{
			WTModifyReturn = 0 ;
		}
		return WTModifyReturn;
	}
	/**
	 * If the server's bound device ID matches a SIM IMEI, the lsc is rewritten with today's date
	 * as createTime, restarting the 30-day window; otherwise all local license data is deleted and
	 * -10034 returned. Params use the same order as snTask.
	 */
	private AsyncTask getIMEIFromServerTask = new AsyncTask<String, Integer, Integer>(){
		protected Integer doInBackground(String... params) 
		{
			int WTModifyReturn = 0;
    	    String iIMEI1 = imeiSIM1;
    	    String iIMEI2 = imeiSIM2;
    	    try 
    	    {
    	    	 IMEIFromServerParameter inParameter = new IMEIFromServerParameter();
    	    	 inParameter.sn = params[1];//sn
    	    	 inParameter.server = params[6];//服务器地址域名
    		     WTModifyReturn = getIMEIFromServer(inParameter);
    		     if (WTModifyReturn == 0) 
    			 {
    				 if(inParameter.ServerDeviceid.equals(iIMEI1) || inParameter.ServerDeviceid.equals(iIMEI2))
    				 {
    					 // The lsc must be read before DeleteAuthInfos removes the file; the read
    					 // object is then written back as the new lsc.
    					 WintoneLSCXMLInformation wtinfor;
    					 if(params[4]!=null&&!"".equals(params[4]))
    					 {
    						 wtinfor = WintoneLSCOperateTools.ReadAuthFile(params[4]);
    					 }
    					 else
    					 {
    						 wtinfor = WintoneLSCOperateTools.ReadAuthFile(params[3]);
    					 }
    					 // Mode 1 deletes local files and database rows without contacting the
    					 // server.
    					 DeleteAuthInfos(1,params[1], params[6], params[0]);
    					 SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd");    			                      
    	 		         String timeyearbr = sdf.format(new Date());
    	 			     wtinfor.createTime = timeyearbr;
    				     WintoneLSCOperateTools.CreateAuthFile(wtinfor);
    				 }
    				 else 
    				 {
    					 DeleteAuthInfos(1,params[1], params[6], params[0]);
    					 WTModifyReturn = -10034;
    				 }
    			 }
    	    }
    	    catch (Exception e) 
    	    {
    	    	WTModifyReturn = -10014;
    	    }
    	    return WTModifyReturn;
		}
		
	};
	/*
	 * params[0] - sno：序列号
	 * params[1] - url：服务器地址域名
	 * params[2] - projecttype：项目类型
	 */
	public AsyncTask DeleteAuthInfosTask = new AsyncTask<Object, Object, Object>()
	{
		// Uses mode 0, so local data is removed only after the server accepts the unbind; an empty
		// serial returns -10033 without any request.
		protected Object doInBackground(Object... params) 
		{
		   int ireturnDelete;
		   if(null != params[0] && !"".equals(params[0]))
		   ireturnDelete = DeleteAuthInfos(0,(String)params[0],(String) params[1],(String) params[2]);
		   else
		   ireturnDelete = -10033;
		   return ireturnDelete;			    		
		}
		
	};
	/*
	 * (1)ireturnDelete - 0：通知服务器解绑后删除本地授权信息；1：直接删除本地授权信息
	 * (2)DeviceIdString - 序列号
	 * (3)url - 服务器地址域名
	 * (4)projecttype - 项目类型
	 */
	private int DeleteAuthInfos(int ireturnDelete,String DeviceIdString, String url, String projecttype)
	{
        // Mode 0 asks the server to unbind and deletes local data only on a 0 result; mode 1
        // deletes locally and always returns 0; any other mode returns -10031. The DeviceIdString
        // parameter carries the serial number.
        if(ireturnDelete == 0)
        {
		    String strPostUrlFromService ="";
		    ireturnDelete = -10011;
		    AESWithoutJCE aesWithoutJCE = new AESWithoutJCE();
	        try 
		    {
	        	// Both IMEIs travel as one field joined by '#', encrypted like the serial.
	        	String imeistr = imeiSIM1 + "#" + imeiSIM2;
				byte[] snoBytes = aesWithoutJCE.Encrypt(DeviceIdString.toString().getBytes("UTF-8"),"YOUR_AES_KEY".getBytes());
				byte[] zhnBytes = aesWithoutJCE.Encrypt(imeistr.toString().getBytes("UTF-8"),"YOUR_AES_KEY".getBytes());//加密后的IMEI
				Base64 base64 = new Base64();
				String encodesno = base64.encodeStrFromArray(snoBytes).replace("+", "*").replace("/", "-");
				String encodezhn = base64.encodeStrFromArray(zhnBytes).replace("+", "*").replace("/", "-");
				strPostUrlFromService = CallWebService.post(encodesno,encodezhn,url);
			}  
		    catch (Exception e) 
		    {
		    	ireturnDelete = -10005;
			}
		    // "success" and "not activated or cancelled" both map to 0 and allow deletion; an
		    // unrecognised non-empty reply keeps -10011, and nothing is deleted.
		    if (strPostUrlFromService != null && !strPostUrlFromService.equals("")) 
		    {
		    	if(strPostUrlFromService.equals("Please check Serial Number"))
            	{	
            		 ireturnDelete = -10007;
            	}
            	else if(strPostUrlFromService.equals("success"))
            	{	
            		 ireturnDelete = 0;
            	}
            	else if(strPostUrlFromService.equals("This Serial Number is invalid"))
            	{	
            		 ireturnDelete = -10028;
            	}
            	else if(strPostUrlFromService.equals("This Serial Number is not activated or cancelled"))
            	{
            		 ireturnDelete = 0;
            	}
            	else if(strPostUrlFromService.equals("Serial Number and deviceId don't match"))
            	{
            		 ireturnDelete = -10030;
            	}
            	else if(strPostUrlFromService.equals("activate the number has more than 5 times this year"))
            	{
           		     ireturnDelete = -10027;
            	}	
			}	
			else
			{
			   ireturnDelete = -10006;
			}
            if(ireturnDelete == 0)
            {
		           // Removes the lsc file and the original license file for the project type, then
		           // clears wt_lsc and old_lsc only when row 1 exists in them.
		           String srcFileToDelete = WintoneLSCOperateTools.PATH + "/AndroidWT/wt.lsc";//lsc
		           String originFileToDelete = getOriginalAuthFilePathByProjectType(projecttype);//Original	  
		           File f = new File(srcFileToDelete);
		           if (f.exists())
		           {
		        	  f.delete();
		           }
		           f = new File(originFileToDelete);//Original
		           if (f.exists()) 
		           {
					  f.delete();
				   }
				   String vercode = "";
		     	   int authstatus = 1;
		     	   String authvid = "1";
		     	   Object[] vob = {vercode, authstatus};
		     	   String[] stvidTwo = {authvid};
		     	   sqliteHelperUtils =  new SqliteHelperUtils(context, "wt.db", 2);
		     	   String ret = sqliteHelperUtils.queryData(query_sql,stvidTwo);
		     	   String resuPwdTwo = sqliteHelperUtils.queryData(query_old_lsc,stvidTwo);
		     	   if(ret!=null&&!"".equals(ret))
	               {
	            	   sqliteHelperUtils.deleteData("wt_lsc");
	               }
		     	   if(resuPwdTwo!=null&&!"".equals(resuPwdTwo))
	               {
	            	   sqliteHelperUtils.deleteData("old_lsc");
	               }
            }
        }
        else if(ireturnDelete == 1)//直接删除本地授权信息
        {
        	 // Same deletion as the mode 0 success path, with no server call; failed file deletes
        	 // are not reported.
        	 String srcFileToDelete = WintoneLSCOperateTools.PATH + "/AndroidWT/wt.lsc";//lsc
	         String originFileToDelete = getOriginalAuthFilePathByProjectType(projecttype);//Original	  
	         File f = new File(srcFileToDelete);
	         if (f.exists())
	         {
	        	  f.delete();
	         }
	         f = new File(originFileToDelete);//Original
	         if (f.exists()) 
	         {
				  f.delete();
			 }
			 String vercode = "";
	     	 int authstatus = 1;
	     	 String authvid = "1";
	     	 Object[] vob = {vercode, authstatus};
	     	 String[] stvidTwo = {authvid};
	     	 sqliteHelperUtils =  new SqliteHelperUtils(context, "wt.db", 2);
	     	 String ret = sqliteHelperUtils.queryData(query_sql,stvidTwo);
	     	 String resuPwdTwo = sqliteHelperUtils.queryData(query_old_lsc,stvidTwo);
	     	 if(ret!=null&&!"".equals(ret))
             {
          	   sqliteHelperUtils.deleteData("wt_lsc");
             }
	     	 if(resuPwdTwo!=null&&!"".equals(resuPwdTwo))
             {
          	   sqliteHelperUtils.deleteData("old_lsc");
             }
	         ireturnDelete = 0;
        }
        else
        {
        	 ireturnDelete = -10031;
        }
        return ireturnDelete;
    }
	/*
	 * 根据序列号拼授权文件
	 */
	private  int createWintoneLSCBySerialNumber(String typeString, 
			String snoString,
			String mnoString, String androidIdStr, String deviceIdStr, String simnoString, String serverAddress) throws UnsupportedEncodingException, Exception
	{
		// Starts at -10015, which is the result when the reply is not an error text and cannot be
		// parsed or validated. Encryption or post exceptions leave the reply empty, so the method
		// ends with -10006.
		int errorcode = -10015;
		String strPostUrlFromService ="";
		WintoneLSCXMLInformation inf = new WintoneLSCXMLInformation();
		inf.mnoString = mnoString;
		inf.snoString = snoString;
		inf.deviceIdString = deviceIdStr;
		inf.androidIdString = androidIdStr;
		inf.simnoString = simnoString;
		String devStr = "";
		// The third request field is the device ID, or the android ID when the device ID is empty
		// or "null".
		if(deviceIdStr != null && !deviceIdStr.equals("") && !deviceIdStr.equals("null"))
		{
			devStr = deviceIdStr;
		}
		else 
		{
			devStr = androidIdStr;
		}	
		AESWithoutJCE aesWithoutJCE = new AESWithoutJCE();
	    try 
	    {
			byte[] snoBytes = aesWithoutJCE.Encrypt(snoString.toString().getBytes("UTF-8"),"YOUR_AES_KEY".getBytes());
			byte[] zhnBytes = aesWithoutJCE.Encrypt(mnoString.toString().getBytes("UTF-8"),"YOUR_AES_KEY".getBytes());
			byte[] androidIdBytes = aesWithoutJCE.Encrypt(devStr.toString().getBytes("UTF-8"),"YOUR_AES_KEY".getBytes());
			Base64 base64 = new Base64();
			String encodesno = base64.encodeStrFromArray(snoBytes).replace("+", "*").replace("/", "-");  
			String encodezhn = base64.encodeStrFromArray(zhnBytes).replace("+", "*").replace("/", "-"); 
			String encodeandroidIdBytes = base64.encodeStrFromArray(androidIdBytes).replace("+", "*").replace("/", "-");
			strPostUrlFromService = CallWebService.post(encodesno, encodezhn, typeString, encodeandroidIdBytes, serverAddress);
		} 
	    catch (UnsupportedEncodingException e) 
	    {
			errorcode = -10015;
		}
	    catch (Exception e) 
	    {
			errorcode = -10015;
		}
	    if (strPostUrlFromService != null && !strPostUrlFromService.equals("")) 
		{
	    	
            	if(strPostUrlFromService.equals("Please check Serial Number"))
            	{
            		 errorcode = -10007;
            	}
            	else if(strPostUrlFromService.equals("Used"))
            	{
            		 errorcode = -10008;
            	}
            	else if(strPostUrlFromService.equals("Timeout"))
            	{
            		 errorcode = -10021;
            	}
            	else if(strPostUrlFromService.equals("NoSuchKey"))
            	{
            		 errorcode = -10022;
            	}
            	else if(strPostUrlFromService.equals("AboveQuota"))
            	{
            		 errorcode = -10023;
            	}
            	else if(strPostUrlFromService.equals("KeyError"))
            	{
            		 errorcode = -10024;
            	}
            	else if(strPostUrlFromService.equals("EmptySno"))
            	{
            		 errorcode = -10025;
            	}
            	else if(strPostUrlFromService.equals("NoSuchType"))
            	{
            		 errorcode = -10026;
            	}
            	else if(strPostUrlFromService.equals("Sorry , activate the number has more than 5 times this year !!!"))
            	{
            		 errorcode = -10027;
            	}
            	else
            	{
            		try 
                	{
                		String stringBack;
                		// A successful reply has four '*' fields: activation code, then types, due
                		// dates and counts, each '#'-separated; for example "A*10#11*d1#d2*n1#n2"
                		// gives typeStrings {"10","11"}. Fewer fields throw here, and the empty
                		// catch keeps -10015.
                		String[] arrayStrings = strPostUrlFromService.split("\\*");
                		String ano = arrayStrings[0];
                    stringBack = arrayStrings[1];
                    inf.anoString = ano;
                	inf.typeStrings = stringBack.split("#");
                	inf.duedateStrings = arrayStrings[2].split("#");
                    inf.sumStrings = arrayStrings[3].split("#");
                    CDKey cdkey = new CDKey();
                	// The returned activation code must match this machine code and serial before
                	// anything is written.
                	boolean exist = (cdkey.checkjhm(ano,mnoString.toString(),snoString.toString()));
   				    if (exist)
   				    {
   					   SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd");    			                      
   		 		       String timeyearbr = sdf.format(new Date());
   		 			   inf.createTime = timeyearbr;
   					   // createTime is set to today's date, so ModifyIMEIOpera skips the server
   					   // check for 30 days.
   					   boolean encryptflag = WintoneLSCOperateTools.CreateAuthFile(inf);
   					   if(encryptflag)
   					   {
   						// Reads back the written file and returns the type, date and count check
   						// of what was actually stored, not of the reply.
   						WintoneLSCXMLInformation wtinforTwo = WintoneLSCOperateTools.ReadAuthFile(deviceIdStr);
   						errorcode = WintoneAuthOperateTools.accordTypeDateNumber(typeString,wtinforTwo.typeStrings, wtinforTwo.duedateStrings,wtinforTwo.sumStrings);
   					   }
   					   else
   					   {
   						   errorcode = -10013;
   					   }
   				    }
   				}
                catch (Exception e)
                {
        		
                }
            }
		}
        else 
        {
        	 errorcode = -10006;
		}
		return errorcode;
	}

	/**
	 * Type 1 is a "<id>_cp/_zj.txt" file holding "serial*code"; type 2 a "<id>.txt" file whose
	 * fields 3 to 5 are Base64 text decoded with the device ID's last character; type 3 is
	 * authfile.db read through AuthFileReadDB. Other types return -10015. A valid result is
	 * written to the lsc, read back and checked again before the type, date and count check.
	 */
	private  int createWintoneLSCByAuthFile(String typeString, 
			int authFileTypeInt,
			String filePathString,
			String mnoStr,
			String androidIdStr,
			String deviceIdStr,
			String simnoString)
	{
		int errorcode = -10015;//未获得授权
		WintoneLSCXMLInformation inf = new WintoneLSCXMLInformation();
		inf.mnoString = mnoStr;
		inf.androidIdString = androidIdStr;
		inf.deviceIdString = deviceIdStr;
		inf.simnoString = simnoString;
		File file = new File(filePathString);
		// An empty path gives -10012 through the final return; a missing file returns -10012
		// directly.
		if (filePathString == null || (filePathString != null && filePathString.equals("")) )
		{
			errorcode = -10012;//「授权文件」参数为空，不符合要求
		}
		else if(file.exists() == false)
		{
			return -10012;//授权文件不存在
		}
		else
		{
			String anoStr = "";
			String snoStr = "";
			CDKey cdkey = new CDKey();
			// Starts true, so a case that skips its check keeps it true and leaves the decision to
			// the recheck after the file is written.
			boolean exist = true;
			switch(authFileTypeInt)
			{
				case 1:
				    String filecontenttxt = "";
					try 
					{
						FileReader fileReadertxt = new FileReader(filePathString);
				        BufferedReader buffertxt = new BufferedReader(fileReadertxt);
				        String tempString = buffertxt.readLine();
				    	while(tempString != null)
				    	{
				    		filecontenttxt += tempString; //每读入一行时就会追加
				    		tempString = buffertxt.readLine(); //再读入下一行
				    	}
				    	buffertxt.close();
				        fileReadertxt.close();
					}
					catch (FileNotFoundException e1) 
					{
						filecontenttxt = "";
					} catch (IOException e1) 
				    {
						filecontenttxt = "";
				    }
				    // A file "S*A" gives serial "S" and code "A"; fewer than two fields leave both
				    // empty, and checkjhm then runs on empty strings.
				    String[] sentxt = (filecontenttxt.split("\\*"));
				    if(sentxt.length >= 2)
				    {
				        snoStr = sentxt[0];
				    	anoStr = sentxt[1];
					    inf.snoString = sentxt[0];
					    inf.anoString = sentxt[1];
					    String aType = getTypeByAuthFilePathString(filePathString);
					    // The type comes from the file name suffix, with a fixed far due date and
					    // a count of Integer.MAX_VALUE, so a plain text license is limited only by
					    // its type.
					    inf.typeStrings[0] = aType;
					    inf.duedateStrings[0] = "2113-01-01";
					    inf.sumStrings[0] = "2147483647";
				    }
				    // Serial and code are uppercased before checking here and in cases 2 and 3, so
				    // letter case in the file does not matter.
				    exist = cdkey.checkjhm(anoStr.toString().toUpperCase(),mnoStr.toString(),snoStr.toString().toUpperCase());
					if(exist == false)
					{
						errorcode = -10015;
					}	
				break;
				case 2:
					String keyIdStr;
					if(deviceIdStr != null && !deviceIdStr.equals("") && !deviceIdStr.equals("null"))
					{
						keyIdStr = deviceIdStr;
					}
					else 
					{
						keyIdStr = androidIdStr;
					}	
					String filecontent = "";
					try 
					{
						FileReader fileReader = new FileReader(filePathString);
				        BufferedReader buffer = new BufferedReader(fileReader);
				        String tempString = buffer.readLine();
				    	while(tempString != null)
				    	{
				    		filecontent += tempString; //每读入一行时就会追加
				    		tempString = buffer.readLine(); //再读入下一行
				    	}
				    	buffer.close();
						fileReader.close();
					}  
					catch (FileNotFoundException e1) 
					{
						filecontent = "";
				    } 
				    catch (IOException e1) 
				    {
				    	filecontent = "";
				    }
				    String[] sen = (filecontent.split("\\*"));
				    // Field 0 is not read; fields 1 and 2 are serial and code. With fewer than six
				    // fields the check is skipped and exist stays true.
				    if(sen.length >= 6)
				    {
				    	snoStr = sen[1];
					    anoStr = sen[2];
					    inf.snoString = sen[1];
						inf.anoString = sen[2];
						//以设备ID的最后一个字符作为密钥解码
						inf.typeStrings = (WintoneAuthOperateTools.decodeBase64StringWithSecretKey((keyIdStr.charAt(keyIdStr.length() - 1)) + "", sen[3])).split("#");
						inf.duedateStrings = (WintoneAuthOperateTools.decodeBase64StringWithSecretKey((keyIdStr.charAt(keyIdStr.length() - 1)) + "", sen[4])).split("#");
						inf.sumStrings = (WintoneAuthOperateTools.decodeBase64StringWithSecretKey((keyIdStr.charAt(keyIdStr.length() - 1)) + "", sen[5])).split("#");
					    exist = cdkey.checkjhm(anoStr.toString().toUpperCase(),mnoStr.toString(),snoStr.toString().toUpperCase());
						if(exist == false)
						{
							errorcode = -10015;
						}	
				    }
				break;
				case 3:
					String[] informationStrings;
					if(deviceIdStr != null && !deviceIdStr.equals("") && !deviceIdStr.equals("null"))
					{
						informationStrings = AuthFileReadDB.getInformationStringsByDB(filePathString, deviceIdStr);
					}
					else 
					{
						informationStrings = AuthFileReadDB.getInformationStringsByDB(filePathString, androidIdStr);
					}	
					// A null result means the database has no entry for this ID, and the method
					// returns -10015 at once.
					if (informationStrings != null) 
        			{
        				snoStr = informationStrings[0];
        			    anoStr = informationStrings[1];
        			    inf.snoString = informationStrings[0];
						inf.anoString = informationStrings[1];
						inf.typeStrings = (informationStrings[2]).split("#");
						inf.duedateStrings = (informationStrings[3]).split("#");
						inf.sumStrings = (informationStrings[4]).split("#");
					}
					else
					{
						return -10015;
					}
					exist = cdkey.checkjhm(anoStr.toString().toUpperCase(),mnoStr.toString(),snoStr.toString().toUpperCase());
					if(exist == false)
					{
						errorcode = -10015;
					}	
				break;
				default:
					return -10015;
			}
			if(exist)
			{
				boolean encryptflag = WintoneLSCOperateTools.CreateAuthFile(inf);
				if(encryptflag)
				{
					// The recheck uses the stored fields, so a file that was written incompletely
					// still fails unless its device ID matches a SIM IMEI.
					WintoneLSCXMLInformation wtinforTwo = WintoneLSCOperateTools.ReadAuthFile(deviceIdStr);
					exist = cdkey.checkjhm(wtinforTwo.anoString.toUpperCase(), wtinforTwo.mnoString.toString(),wtinforTwo.snoString.toString().toUpperCase());
					if(exist == false)
					{
						if(wtinforTwo.deviceIdString.equals(imeiSIM1) || wtinforTwo.deviceIdString.equals(imeiSIM2))
		        		{
		        			exist = true;
		        		}
	        		}
					if(exist)
    				{
						errorcode = WintoneAuthOperateTools.accordTypeDateNumber(typeString,wtinforTwo.typeStrings, wtinforTwo.duedateStrings,wtinforTwo.sumStrings);
    				}
					else 
			    		errorcode = -10015;
				}
				else
				{
					errorcode = -10013;
				}
		    }
			else 
				errorcode = -10015;
			return errorcode;
		}
		return errorcode;
	}
	
	/**
	 * Takes the text between the last '_' and the last '.', so "/x/ID_cp.txt" gives "cp", mapped
	 * to "10", and "zj" to "11"; other text is returned unchanged, and a path where substring
	 * throws gives "".
	 */
	private String getTypeByAuthFilePathString(String filepathstring)
	{
		String typ = "";
		try 
		{
			int indexDian = filepathstring.lastIndexOf(".");
			int indexXing = filepathstring.lastIndexOf("_");
			typ = filepathstring.substring(indexXing + 1, indexDian);
		} 
		catch (Exception e)
		{
		}
		if(typ != null && !typ.equals("") && typ.equals("cp"))
	    {
			typ = "10";
	    }
		if(typ != null && !typ.equals("") && typ.equals("zj"))
	    {
			typ = "11";
	    }
		return typ;
	}
	
	/**
	 * The first argument is the project type. Priority order: "<id>_cp.txt" or "<id>_zj.txt" gives
	 * 1, then "<id>.txt" gives 2, then "authfile.db" gives 3, else 4; for project types other than
	 * 10 and 11 the first path is empty and never exists.
	 */
	private int getAuthFileTypeFromRootDirectly(String mnoString,String deviceId)
	{
		int authFileTypeInt = 4;
		String originlscpath = getOriginalAuthActivationFilePathStringByProjectType(mnoString,deviceId);
		String deviceIDTxtAuthPathString = Environment.getExternalStorageDirectory().toString() + "/" + deviceId + ".txt";
		String databasePathString = Environment.getExternalStorageDirectory().toString() + "/" + "authfile.db";
		File olidFile = new File(originlscpath);
		File deviceIDTxtAuthFile = new File(deviceIDTxtAuthPathString);
		File databaseFile = new File(databasePathString);
		if(olidFile.exists())
		{
			authFileTypeInt = 1;
		}
		else
		{
			if(deviceIDTxtAuthFile.exists())
			{
				authFileTypeInt = 2;
			}
			else
			{
				if(databaseFile.exists())
				{
					authFileTypeInt = 3;
				}
				else
				{
					authFileTypeInt = 4;
				}
			}
		}
		return authFileTypeInt;
	}
	/**
	 * Mirrors getAuthFileTypeFromRootDirectly; type 4 and unknown values return "".
	 */
	private String getRootDirectlyAuthFileFromTypeInt(int authFileTypeInt,String mnoString,String deviceId)
	{
		String filePathString = "";
		switch(authFileTypeInt)
		{
		case 1:
			filePathString = getOriginalAuthActivationFilePathStringByProjectType(mnoString,deviceId);
			break;
		case 2:
			filePathString = Environment.getExternalStorageDirectory().toString() + "/" + deviceId + ".txt";
			break;
		case 3:
			filePathString = Environment.getExternalStorageDirectory().toString() + "/" + "authfile.db";
			break;
		}
		return filePathString;
	}
	/**
	 * A ".db" file counts only when named authfile (type 3). For other suffixes, a '_' exactly
	 * three characters before the last '.' marks type 1 when the name before '_' equals the ID, as
	 * in "ID_cp.txt"; otherwise the whole base name must equal the ID for type 2. No match leaves
	 * 4.
	 */
	private int getParameterAuthFileType(String filePath,String deviceid)
	{
		int authFileTypeInt = 4;
		Log.e("auth.jar", "devID:" + deviceid);
		int lastDotIndex = filePath.lastIndexOf(".");
		int lastSlashIndex = filePath.lastIndexOf("/");
		String authFileSuffixStringString = filePath.substring(lastDotIndex, filePath.length());
		
		
		boolean isDatabaseFile = authFileSuffixStringString.equals(".db");
		if(isDatabaseFile)//.db
     	{
     		String authFileName = filePath.substring(lastSlashIndex + 1, lastDotIndex);
    		boolean databaseNameIsTrue = authFileName.equals("authfile"); 
    		if(databaseNameIsTrue)
    		{
    			authFileTypeInt = 3;
    		}
     	}
     	else//.txt
     	{
     		int jhlastAuthNameTmpString = 0;
     		try 
			{
     			jhlastAuthNameTmpString = filePath.lastIndexOf("_");
			} 
			catch (Exception e) 
			{
				jhlastAuthNameTmpString = 0;
			}
     		if(jhlastAuthNameTmpString > 0 && lastDotIndex - jhlastAuthNameTmpString == 3)//三位数命名
     		{
     			String authFileName = filePath.substring(lastSlashIndex + 1, jhlastAuthNameTmpString);
     			Log.e("auth.jar", "-3.deviceidTXT:" + authFileName);
    			boolean isLocalAuth = authFileName.equals(deviceid); 
    			if(isLocalAuth)
    			{
    				authFileTypeInt = 1;
    			}
     		}
     		else//非三位数命名
     		{
     			String authFileName = filePath.substring(lastSlashIndex + 1, lastDotIndex);
     			Log.e("auth.jar", "-else.deviceidTXT:" + authFileName);
    			boolean isOtherAuth = authFileName.equals(deviceid); 
    			if(isOtherAuth)
    			{
    				authFileTypeInt = 2;
    			}
     		}
     	}
		return 	authFileTypeInt;
	}
	/**
	 * Only project types 10 and 11 have a text license name; any other type returns "".
	 */
	private String getOriginalAuthActivationFilePathStringByProjectType(String projectTypeString,String deviceId)
	{
		String filepathstring = "";
		if(projectTypeString.equals("10"))
		{
			filepathstring = (Environment.getExternalStorageDirectory().toString() + "/" + deviceId + "_cp.txt");
		}
		if(projectTypeString.equals("11"))
		{
			filepathstring = (Environment.getExternalStorageDirectory().toString() + "/" + deviceId + "_zj.txt");
		}
    	return filepathstring;
	}
	/**
	 * @param path 原始lsc文件路径
	 */
    public  String[] readOriginalAuthFileContent(String path) throws Exception
	{
    	// Lines are joined without separators, decrypted through Common.getSrcPassword and split
    	// on commas. The raw encrypted text is then saved in old_lsc row 1: updated when a row is
    	// found, inserted when the query returns "", and not saved when it returns null.
    	Common common = new Common();
    	FileReader fileReader = new FileReader(path);
        BufferedReader buffer = new BufferedReader(fileReader);
        String tempString = buffer.readLine();
        String filecontent = "";
    	while(tempString != null)
    	{
    		filecontent += tempString; //每读入一行时就会追加
    		tempString = buffer.readLine(); //再读入下一行
    	}
    	buffer.close();
		fileReader.close();
		String[] strPassword = ((common.getSrcPassword(filecontent, "YOUR_AES_KEY")).split(",")) ;
    	int authstatus = 1;
    	//将原始授权文件内容备份到数据库中id为1的记录
    	SqliteHelperUtils helperUtils =  new SqliteHelperUtils(context, "wt.db", 2);
    	String authvid = "1";
    	String[] resuPwdTwoID = {authvid};
    	String resuPwdTwo = helperUtils.queryData(query_old_lsc,resuPwdTwoID);	
    	if(resuPwdTwo!=null&&!"".equals(resuPwdTwo))
		{
			Object[] vobTwo = {filecontent, authstatus};
			helperUtils.executeData(update_old_lsc,vobTwo);
		}
		else if(resuPwdTwo!=null&&resuPwdTwo.equals(""))
		{
			// Order matches insert_old_lsc's (_id, wt_content), so authstatus 1 becomes the row
			// id.
			Object[] vob = {authstatus, filecontent};
	     	helperUtils.executeData(insert_old_lsc,vob);
		}
    	return strPassword;
	}
   /**
    * Shared by the check, restore and delete paths, so a project type always maps to the same
    * original file location.
    */
   public String getOriginalAuthFilePathByProjectType(String projectType)
   {
	String path;
	if(projectType != null && !projectType.equals("")  && !projectType.equals("null"))
	{
		if(projectType.equals("10"))
		{
			path = Environment.getExternalStorageDirectory().toString() + "/wintone/plateid.lsc";
		}
		else if(projectType.equals("11"))
		{
			path = Environment.getExternalStorageDirectory().toString() + "/wintone/idcard.lsc";
		}
		else
		{
			if(projectType.equals("12"))
			{
				path = Environment.getExternalStorageDirectory().toString() + "/wintone/namecard.lsc";
			}
			else
			{
				path = Environment.getExternalStorageDirectory().toString() + "/we/fdfsf/gdgdg/ww.lsc";
			}
		}
	}
	else
	{
		path = Environment.getExternalStorageDirectory().toString() + "/we/fdfsf/gdgdg/ww.lsc";
	}
	return path;
   }
	/**
	 * 授权文件创建已超过30天，就需要修改Deviceid
	 * @param dateString
	 * @return
	 */
	private boolean isModifyByTime(String dateString)
	{
		// Both dates are parsed at day precision, and day is created minus today in whole days, so
		// past dates are negative. A file created 31 days ago gives -31 and returns true; 30 days
		// gives false. An unparsable createTime returns false, so no server check is made.
		SimpleDateFormat   sdf=new SimpleDateFormat("yyyy-MM-dd");
		String today = sdf.format(new Date());
		long   day=0;
		GregorianCalendar c1 = new GregorianCalendar();
		GregorianCalendar c2 = new GregorianCalendar();
		try 
		{
			c1.setTime(sdf.parse(today));
			c2.setTime(sdf.parse(dateString));
			day = (c2.getTimeInMillis()-c1.getTimeInMillis())/(1000*3600*24);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		if (day < -30) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
}
