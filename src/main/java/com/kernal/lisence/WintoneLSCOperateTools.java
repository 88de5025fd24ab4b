/*
 * Stores and restores one device authorization record as an XML document, kept both as a file
 * under external storage and as row 1 of the wt_lsc table. CreateAuthFile builds the Info document
 * from an information object and passes its text through Common.getDesPassword. It writes the
 * result to AndroidWT/wt.lsc and inserts or updates the table row. ReadAuthFile goes the other
 * way: it rebuilds the file from the table when the file is missing, passes the file text through
 * the same call and parses it back into an object. Both methods hand the static context to
 * SqliteHelperUtils, so setContext runs before either of them.
 */
package com.kernal.lisence;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WintoneLSCOperateTools {
	/**
	 * Root of the AndroidWT directory, read once when the class loads, so both methods always
	 * resolve the same paths.
	 */
	public static final String PATH = Environment
			.getExternalStorageDirectory().toString();
	/**
	 * All three statements address the single row with _id 1, whose wt_content holds the same
	 * processed text that is written to the file.
	 */
	private static String query_sql="select * from wt_lsc where _id=?";
	private static String insert_sql="insert into wt_lsc(_id,wt_content) values(?,?)";
	private static String update_sql="update wt_lsc set wt_content=? where _id=?";
    private static  Context context;
    public static void setContext(Context c){
    	context=c;
    }
	/**
	 * Returns false on any parser, transformer, file or database exception, and returns true once
	 * the file is written and the table step has run.
	 */
	public static Boolean CreateAuthFile(
			WintoneLSCXMLInformation wintoneLSCXMLInformation) {
		// Reads the current record first; that call may recreate wt.lsc from the table, and it
		// returns null when neither file nor row exists, in which case nothing is merged.
		WintoneLSCXMLInformation information = ReadAuthFile(wintoneLSCXMLInformation.deviceIdString);
		// 已有其他设备的授权时，用"==="把两份设备信息拼接保存
		if (information != null) {
			// For the same device id, the new values simply replace the old ones.
			if (!wintoneLSCXMLInformation.deviceIdString
					.equals(information.deviceIdString)) {
				// Each field becomes new value, separator, old value, so a record for device A
				// rewritten for device B stores Deviceid "B===A"; ReadAuthFile later splits every
				// field on the same separator.
				wintoneLSCXMLInformation.deviceIdString += "===" + information.deviceIdString;
				wintoneLSCXMLInformation.snoString += "===" + information.snoString;
				wintoneLSCXMLInformation.anoString += "===" + information.anoString;
				wintoneLSCXMLInformation.mnoString += "===" + information.mnoString;
				wintoneLSCXMLInformation.androidIdString += "===" + information.androidIdString;
				wintoneLSCXMLInformation.simnoString += "===" + information.simnoString;
			}
		}
		DocumentBuilderFactory dbFactory = null;
		DocumentBuilder dbBuilder = null;
		Document document = null;
		try {
			dbFactory = DocumentBuilderFactory.newInstance();
			dbBuilder = dbFactory.newDocumentBuilder();
			document = dbBuilder.newDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return false;
		}
		Element infoElement = document.createElement("Info");
		Element deviceElement = document.createElement("Device");
		deviceElement.setAttribute("Mno", wintoneLSCXMLInformation.mnoString);
		deviceElement.setAttribute("Sno", wintoneLSCXMLInformation.snoString);
		deviceElement.setAttribute("Ano", wintoneLSCXMLInformation.anoString);
		deviceElement.setAttribute("Deviceid", wintoneLSCXMLInformation.deviceIdString);
		deviceElement.setAttribute("Androidid", wintoneLSCXMLInformation.androidIdString);
		deviceElement.setAttribute("Simno", wintoneLSCXMLInformation.simnoString);
		infoElement.appendChild(deviceElement);
		Element serialElement = document.createElement("Serial");
		serialElement.setAttribute("createTime",
				wintoneLSCXMLInformation.createTime);
		infoElement.appendChild(serialElement);
		// One Product is written per slot of the longest array; with the default ten-slot arrays
		// that is 10, and if all three arrays are empty the method fails before writing anything.
		int maxLength = 0;
		if (wintoneLSCXMLInformation.typeStrings.length >= wintoneLSCXMLInformation.duedateStrings
				.length) {
			maxLength = wintoneLSCXMLInformation.typeStrings.length;
		} else {
			maxLength = wintoneLSCXMLInformation.duedateStrings.length;
		}
		if (maxLength < wintoneLSCXMLInformation.sumStrings.length) {
			maxLength = wintoneLSCXMLInformation.sumStrings.length;
		}
		if (maxLength < 1) {
			System.out.println("maxLength=" + maxLength);
			return false;
		}
		for (int i = 0; i < maxLength; i++) {
			Element productElement = document.createElement("Product");
			// A null, empty or literal "null" entry is stored as an empty attribute, so every
			// Product carries all three attributes that ReadAuthFile reads back.
			if (wintoneLSCXMLInformation.typeStrings[i] == null
					|| wintoneLSCXMLInformation.typeStrings[i].equals("")
					|| wintoneLSCXMLInformation.typeStrings[i].equals("null")) {
				productElement.setAttribute("Type", "");
			} else {
				productElement.setAttribute("Type",
						wintoneLSCXMLInformation.typeStrings[i]);
			}
			if (wintoneLSCXMLInformation.duedateStrings[i] == null
					|| wintoneLSCXMLInformation.duedateStrings[i].equals("")
					|| wintoneLSCXMLInformation.duedateStrings[i]
							.equals("null")) {
				productElement.setAttribute("Duedate", "");
			} else {
				productElement.setAttribute("Duedate",
						wintoneLSCXMLInformation.duedateStrings[i]);
			}
			if (wintoneLSCXMLInformation.sumStrings[i] == null
					|| wintoneLSCXMLInformation.sumStrings[i].equals("")
					|| wintoneLSCXMLInformation.sumStrings[i].equals("null")) {
				productElement.setAttribute("Sum", "");
			} else {
				productElement.setAttribute("Sum",
						wintoneLSCXMLInformation.sumStrings[i]);
			}

			infoElement.appendChild(productElement);
		}
		document.appendChild(infoElement);
		TransformerFactory tff = null;
		Transformer tf = null;
		try {
			tff = TransformerFactory.newInstance();
			tf = tff.newTransformer();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
			return false;
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
			return false;
		}
		// Output is indented UTF-8 with an XML declaration, and that declaration is part of the
		// text passed to getDesPassword.
		tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		tf.setOutputProperty(OutputKeys.INDENT, "yes");
		tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		String filePath = PATH + "/AndroidWT/wt.lsc";
		// 创建目录
		String filePath2 = PATH + "/AndroidWT";
		File mFile2 = new File(filePath2);
		if (!mFile2.exists()) {
			mFile2.mkdirs();
		}
		// 创建wt.lsc文件

		File wtlscFile = new File(filePath);
		// Any old file is removed before an empty one is created, so a failure in the later steps
		// leaves an empty wt.lsc rather than the previous record.
		wtlscFile.delete();
		try {
			wtlscFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		// 将xml文档输出为字符串
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		try {
			tf.transform(new DOMSource(document), result);
		} catch (TransformerException e) {
			e.printStackTrace();
			return false;
		}
		Common maincommon = new Common();
		try {
			String xmlString = result.getWriter().toString();
			// ReadAuthFile applies the same call, with the same fixed second argument, to the file
			// text; the returned string, not the raw XML, is what goes to both the file and the
			// table.
			String mString = maincommon.getDesPassword(xmlString,
					"wtversion5_5");
			FileOutputStream mFileOutputStream = new FileOutputStream(
					wtlscFile);
			// getBytes uses the platform default charset here, and FileReader in ReadAuthFile also
			// reads with the default charset.
			mFileOutputStream.write(new StringBuffer().append(mString)
					.toString().getBytes());
			mFileOutputStream.close();
			System.out.println("查询数据库");
			SqliteHelperUtils sqliteHelper=new SqliteHelperUtils(context, "wt.db", 2);
			String[] params={"1"};
			String ret=sqliteHelper.queryData(query_sql, params);
			// A non-empty query result means row 1 exists, so it is updated; an empty string leads
			// to an insert; a null result leaves the table untouched, yet the method still returns
			// true.
			if(ret!=null&&!ret.equals("")){
				Object[] params1={mString,1};
				sqliteHelper.executeData(update_sql, params1);
			}else if(ret!=null&&ret.equals("")){
				
				System.out.println("插入数据库");
				Object[] params1={1,mString};
				sqliteHelper.executeData(insert_sql, params1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static Boolean ModifyNumberInAuthFileByProjectType(
			String typeString) {
		return true;
	}

	/**
	 * Returns null when neither the file nor row 1 exists, when the parser cannot be built, or
	 * when reading or processing the text fails; later parse errors are only printed, and the
	 * object comes back with whatever fields were filled before the error.
	 */
	public static WintoneLSCXMLInformation ReadAuthFile(String deviceid) {
		WintoneLSCXMLInformation wintoneLSCXMLInformation = new WintoneLSCXMLInformation();
		String filePath = PATH + "/AndroidWT/wt.lsc";
		String filePath1 = PATH + "/AndroidWT/";
		String tempsourcexmlString = "";
		String xmlString = "";
		File wLscFile = new File(filePath);
		SqliteHelperUtils sqliteHelper=new SqliteHelperUtils(context, "wt.db", 2);
		// 文件不存在时从数据库恢复
		if(!wLscFile.exists()){
			String[] params={"1"};
			String ret=sqliteHelper.queryData(query_sql, params);
			if(ret!=null&&!ret.equals("")){
				try {
					File file = new File(filePath1);
					if (!file.exists()) {
						file.mkdirs();
					}
					FileOutputStream mFileOutputStream = new FileOutputStream(
							wLscFile);
					mFileOutputStream.write(new StringBuffer().append(ret)
							.toString().getBytes());
					mFileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				return null;
			}
		}
		DocumentBuilderFactory dbFactory = null;
		DocumentBuilder dbBuilder = null;
		try {
			dbFactory = DocumentBuilderFactory.newInstance();
			try {
				// Rejects DOCTYPE declarations where the parser supports this feature; an
				// unsupported feature is ignored, and entity expansion is still switched off.
				dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
			}
			dbFactory.setExpandEntityReferences(false);
			dbBuilder = dbFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			return null;
		}
		try {
			FileReader mFileReader = new FileReader(filePath);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			String mString = mBufferedReader.readLine();
			while (mString != null) {
				// Lines are joined with no separator, so any line breaks are dropped before the
				// text is processed.
				tempsourcexmlString += mString;
				mString = mBufferedReader.readLine();
			}
			mBufferedReader.close();
			mFileReader.close();
			xmlString = tempsourcexmlString;
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e2) {
			return null;
		}

		Common maincommon = new Common();
		try {
			xmlString = maincommon.getDesPassword(xmlString, "wtversion5_5");
		} catch (Exception e) {
			return null;
		}
		Element mElement = null;
		if (wLscFile.exists()) {
			try {
				Document document = dbBuilder.parse(new ByteArrayInputStream(
						xmlString.getBytes()));
				mElement = document.getDocumentElement();
				NodeList nodeList = mElement.getElementsByTagName("Device");
				Node deviceNode = nodeList.item(0);
				if (deviceNode.getNodeName().equals("Device")) {
					NamedNodeMap attr = deviceNode.getAttributes();
					wintoneLSCXMLInformation.mnoString = attr
							.getNamedItem("Mno").getNodeValue();
					wintoneLSCXMLInformation.snoString = attr
							.getNamedItem("Sno").getNodeValue();
					wintoneLSCXMLInformation.anoString = attr
							.getNamedItem("Ano").getNodeValue();
					wintoneLSCXMLInformation.deviceIdString = attr.getNamedItem(
							"Deviceid").getNodeValue();
					wintoneLSCXMLInformation.androidIdString = attr.getNamedItem(
							"Androidid").getNodeValue();
					wintoneLSCXMLInformation.simnoString = attr.getNamedItem("Simno").getNodeValue();
					// 多设备授权：取出与当前设备号对应的那一组信息
					if (wintoneLSCXMLInformation.deviceIdString.contains("===")) {
						String mnoStrings[] = wintoneLSCXMLInformation.mnoString.split("===");
						String snoStrings[] = wintoneLSCXMLInformation.snoString.split("===");
						String anoStrings[] = wintoneLSCXMLInformation.anoString.split("===");
						String deviceIdStrings[] = wintoneLSCXMLInformation.deviceIdString.split("===");
						String androidIdStrings[] = wintoneLSCXMLInformation.androidIdString.split("===");
						String simnoStrings[] = wintoneLSCXMLInformation.simnoString.split("===");
						int index = -1;
						for (int i = 0; i < deviceIdStrings.length; i++) {
							if (deviceIdStrings[i].equals(deviceid)) {
								wintoneLSCXMLInformation.deviceIdString = deviceid;
								index = i;
							}
						}
						if (!wintoneLSCXMLInformation.deviceIdString
								.equals(deviceid)) {
							wintoneLSCXMLInformation.deviceIdString = deviceIdStrings[0];
						}
						if (index != -1) {
							wintoneLSCXMLInformation.mnoString = mnoStrings[index];
							wintoneLSCXMLInformation.snoString = snoStrings[index];
							wintoneLSCXMLInformation.anoString = anoStrings[index];
							wintoneLSCXMLInformation.androidIdString = androidIdStrings[index];
							wintoneLSCXMLInformation.simnoString = simnoStrings[index];
						}
					}
				}
				NodeList serialNodeList = mElement
						.getElementsByTagName("Serial");
				if (serialNodeList != null) {
					Node serialNode = serialNodeList.item(0);
					if (serialNode != null
							&& "Serial".equals(serialNode.getNodeName())) {
						wintoneLSCXMLInformation.createTime = serialNode
								.getAttributes().getNamedItem("createTime")
								.getNodeValue();
					}
				}

				NodeList productNodeList = mElement
						.getElementsByTagName("Product");
				Node productNode;
				// Product i fills slot i of the object's arrays, in document order.
				for (int i = 0; i < productNodeList.getLength(); ++i) {
					productNode = productNodeList.item(i);
					if (productNode.getNodeName().equals("Product")) {
						NamedNodeMap attrs = productNode.getAttributes();
						Node usetypeNode = attrs.getNamedItem("Type");
						wintoneLSCXMLInformation.typeStrings[i] = usetypeNode
								.getNodeValue();
						Node duetimeNode = attrs.getNamedItem("Duedate");
						wintoneLSCXMLInformation.duedateStrings[i] = duetimeNode
								.getNodeValue();
						Node sumNode = attrs.getNamedItem("Sum");
						wintoneLSCXMLInformation.sumStrings[i] = sumNode
								.getNodeValue();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
			// If the file exists but row 1 holds an empty value, the joined file text is copied
			// into the table so both stores hold the record; failures in this step are ignored.
			try{
				String[] params={"1"};
				String ret=sqliteHelper.queryData(query_sql, params);
				if(ret!=null&&ret.equals("")){
					Object[] params1={1,tempsourcexmlString};
					sqliteHelper.executeData(insert_sql, params1);
				}
			}catch(Exception e){
				
			}
		}
		return wintoneLSCXMLInformation;
	}
}
