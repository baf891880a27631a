/*
 * Static helpers for the quiz app. They read raw resources as text or bitmaps, compare strings,
 * write text files to external storage, read and write app-private files, and check network, Play
 * Services and installed packages. The upload path runs uploadFtpFile → ftpLogin → storeFile →
 * ftpLogout, using the static host and user fields. Every failure after connecting ends in
 * ftpLogout. ftpLogin records a readable reason in the shared static ftpError. The directory paths
 * are built from the external storage root once, when the class loads.
 */
package com.soltevel.rbi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

@SuppressLint("NewApi")
public class AppUtils {

    public static String appDirectory = Environment.getExternalStorageDirectory() + File.separator + "Tabexam" + File.separator;
    /**
     * Built from appDirectory at class load, so reassigning appDirectory later leaves this path
     * unchanged.
     */
    public static String reportsDirectory = appDirectory + "Reports" + File.separator;    
    public static String studentName;
    /**
     * Set by ftpLogin on each failure path and never cleared on success, so it is only meaningful
     * right after ftpLogin returns false.
     */
    public static String ftpError;

    public static String ftpUser ="userdata";
    public static String ftpPassword ="FTP_PASSWORD";
    public static String ftpHost ="203.0.113.10";

    
    public static boolean isPlayServicesAvailable(Context context) {
        // 0 is the Play Services success result, so any other status, such as missing or out of
        // date, gives false.
        return (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0);
    }
        
    
    public static boolean isPackageInstalled(PackageManager manager, String packageName) {
	    boolean installed;
	    try {
	       // Only NameNotFoundException means "not installed"; any other exception from the
	       // manager propagates to the caller.
	       manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	       installed =true;
	    } catch (PackageManager.NameNotFoundException e) {
	       installed =false;
	    }
	    return installed ;
    }
    
    public static String readRawResource(Context context, String textRawResourceName){
    	// getIdentifier returns 0 when no raw resource has this name, and openRawResource(0) then
    	// throws NotFoundException, which the catch below turns into null.
    	int id = context.getResources().getIdentifier(textRawResourceName,"raw", context.getPackageName());
    	InputStream textStream;
    	try{
    		textStream = context.getResources().openRawResource(id);
    	}
    	catch(Resources.NotFoundException e){
    		Log.e("Utils", "readTxtFromResource : File not found" +textRawResourceName);
    		return null;
    	}
    	ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    	int i;
    	try{
    		// Reads byte by byte until -1; if a read fails midway, the bytes already read are
    		// still returned. toString decodes them with the platform default charset.
    		i=textStream.read();
    	    while (i != -1){
    	    	byteStream.write(i);
    	    	i=textStream.read();
    	    }
    	} catch (IOException e1) {
			e1.printStackTrace();
		}
    	try {
			textStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return byteStream.toString();	
    }

    public static Bitmap readRawImage(Context context, int resId){
    	// An unknown resId throws the unchecked NotFoundException, which is not caught here;
    	// decodeStream returns null for data it cannot decode.
    	InputStream imageStream = context.getResources().openRawResource(resId);
    	Bitmap image = BitmapFactory.decodeStream(imageStream);
    	try {
    		imageStream.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	return image;
    }

    public static boolean charsEqual(String text1, String text2){
	    // Two nulls also give false; for non-null strings the result matches String.equals.
	    if(text1 ==null ||text2 ==null)
	    	return false;
	    char[] text1c = text1.toCharArray();
	    char[] text2c = text2.toCharArray();
	    if(text1c.length != text2c.length)
		    return false;    	 
		for(int i =0; i<text1c.length; i++){
			if(text1c[i]!=text2c[i])
			    return false;
		}
		return true;
    }

    public static boolean writeTextFile(String fileName,String text){
        /*
         * This method takes a fullay qualified file name and a text
         * and returns after writing the text in to the fileName
         */
        File newFile = new File(fileName);
        // Any existing file is overwritten and one newline is added after the text; a missing
        // parent directory makes createNewFile throw, which yields false.
        boolean success=true;
        try {
            newFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(newFile);
                 OutputStreamWriter ow = new OutputStreamWriter(fos)) {
                ow.write(text+"\n");
                ow.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    // method to Read Text File from Local Storage
    public static String readPrivateFile(Context context, String fileName){
	    // Three distinct results: null for a null argument, "" for a missing file or a read error,
	    // otherwise the content.
	    if(fileName == null || context == null)
	    	return null;
	    if(!context.getFileStreamPath(fileName).exists()){
	        return "";
	    }
	    String text = null;
	    try (FileInputStream fos= context.getApplicationContext().openFileInput(fileName);
	         InputStreamReader iow= new InputStreamReader(fos);
	         BufferedReader br = new BufferedReader(iow)) {
	        StringBuffer sb = new StringBuffer();
			String line;
		    while(( line=br.readLine()) !=null){
		          // Every line, including the last, gets "\n", so a file without a trailing
		          // newline gains one and "\r\n" endings become "\n".
		          sb.append( line+ "\n" );
		    }
	        text = sb.toString();
	    } catch (Exception e) {
	      e.printStackTrace();
	      text = "";
	    }
	    return text;    
    }
    
    // method to write Text File to Local Storage
    public static boolean savePrivateFile(Context context, String fileName,String text){
	        boolean success=true;	        		
	        // MODE_PRIVATE replaces earlier content; unlike writeTextFile, no newline is appended.
	        try (FileOutputStream fos = context.getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);
	             OutputStreamWriter ow = new OutputStreamWriter(fos)) {
	            ow.write(text);
	            ow.flush();
	        } catch (IOException e) {
	          e.printStackTrace();  
	          Log.w("Utils", "savePrivateFile: Problem saving "+fileName);
	          success = false;
	        }	        
	        return success;	    	    	
    }
    
	 public static boolean ftpLogin(FTPClient ftpClient){
	    
	    try {
	            Log.v("Utils", "Attempting to login "+ftpHost+" for "+ftpUser);
	            ftpClient.connect(ftpHost, FTPClient.DEFAULT_PORT);
	            Log.i("Utils", "FTP Connected, now login");
	            // The boolean from login is not checked here; a rejected login leaves a negative
	            // last reply code, which the check below catches.
	            ftpClient.login(ftpUser, ftpPassword);
	            Log.v("Utils", "Login for Userdata upload");
	        } catch (Exception e) {
	            ftpError = "Invalid ID or password";
	            Log.w("Utils", "FTP Invalid ID or password"+e.toString());
	            // Tear down the half-open connection so the socket is not left open.
	            ftpLogout(ftpClient);
	            return false;
	        }
	    
	    if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
	            ftpError = "Invalid ID or password";
	            Log.w("Utils", "Login failed for the user"+ftpUser);
	            ftpLogout(ftpClient);
	            return false;
	    }
	    else{
	        try {
	                // Binary mode keeps uploaded bytes unchanged instead of applying ASCII
	                // line-ending conversion.
	                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
	        } catch (IOException e) {
	                ftpError ="Could not set file mode for transfer";
	                e.printStackTrace();
	                ftpLogout(ftpClient);
	                return false;
	        }
	        // Set after connecting because commons-net resets the data connection mode to active
	        // on each connect.
	        ftpClient.enterLocalPassiveMode();
	        return true;
	        }
    }
    
    public static void ftpLogout(FTPClient ftpClient){
	// Logout and disconnect from FTPClient
	    try {
	        ftpClient.logout();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    try {
	        ftpClient.disconnect();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    Log.v("Utils", "logoutFTP");
	
    }


	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) 
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Check for network connectivity 	
		if (conMgr == null){
			return false;
		}
		else{
			// getActiveNetworkInfo is null when there is no default network; only a connected
			// network gives true.
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()){
				return true;		
			}
			return false;
		}
	}
	
	public static boolean uploadFtpFile(String remoteFile, String localFile){
	    FTPClient ftpClient= new FTPClient();
	    if(remoteFile== null || localFile== null || ftpClient== null){
	        Log.w("Utils", "downloadFTPFile: null input, return");
	        return false;
	    }
	    // Steps must stay in this order: login before opening the local file, so an upload with no
	    // connection never holds a file handle.
	    if(!ftpLogin(ftpClient)){
	        Log.w("Utils", "forceUploadFTPFile: FTP login issues");
	        return false;
	    }
	    // check for file
	    FileInputStream is ;
	    try{
	        is = new FileInputStream(localFile);
	    }
	    catch(Exception e){
	        Log.w("Utils", "forceUploadFTPFile: Local file not found, malformed or not accessible exception");
	        ftpLogout(ftpClient);
	        return false;    
	    }
	    boolean stored;
	    try {
	        // transfer files; storeFile is false when the server refuses the file
	        stored = ftpClient.storeFile(remoteFile, is);
	        is.close();
	    } catch (Exception e) {
	        Log.w("Utils", "forceUploadFTPFile: FTP upload error with server");
	        e.printStackTrace();
	        try { is.close(); } catch (IOException closeError) { closeError.printStackTrace(); }
	        ftpLogout(ftpClient);
	        return false;
	    }
	    ftpLogout(ftpClient);
	    // storeFile's own result is returned, so a refused transfer gives false even though no
	    // exception occurred.
	    return stored;
	  }
}
