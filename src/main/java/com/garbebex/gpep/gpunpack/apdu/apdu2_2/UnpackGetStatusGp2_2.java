/*
 * Parses GET STATUS responses given as hex text. parseResponseHeader stores the status word,
 * counter and data in fields, and then callers walk the data. Plain entries (length, AID, life
 * cycle byte, privileges byte) go through parseIsdEntry, optionally followed by a module list;
 * tagged registry entries go through parseRegHeader and parseRegTag. Entry values pass through
 * instance fields that each step overwrites before the caller copies them into a bean, and the
 * done field ties the tag loop to parseRegTag. Errors are wrapped in checked Exceptions thrown
 * without a throws clause.
 */
package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

import com.garbebex.gpep.gpunpack.bean.ExeLoadFileAndModule;
import com.garbebex.gpep.gpunpack.bean.GPRegDataGp2_2;
import com.garbebex.gpep.gpunpack.bean.ISDAppExeFileInfo;
import com.garbebex.gpep.gpunpack.bean.Modules;
import com.garbebex.gpep.gpunpack.bean.Response;
import com.garbebex.gpep.util.StringOper;

import java.util.ArrayList;
import java.util.List;

/**
 * GP 2.2的GET STATUS命令及响应数据解析
 */
public class UnpackGetStatusGp2_2 {
	/**
	 * 命令计数器
	 */
	private String commandCounter;
    /**
     * 状态码
     */
	private String commandSW;
	/**
	 * 响应数据
	 */
	private String commandData;
	/**
	 * 应用aid长度
	 */
	private String aidLength;
	/**
	 * aid
	 */
	private String aid;
	/**
	 * 生命周期状态
	 */
	private String lifeState;
	/**
	 * 应用权限信息
	 */
	private String privileges;
	/**
	 * 模块aid的长度
	 */
	private String execModuleAIDLength;
	/**
	 * 模块aid
	 */
	private String execModuleAID;
	/**
	 * 响应数据是否解析完成
	 */
	private boolean done;

	/***
	 * 获取命令保留域
	 * 
	 * @return 命令保留域
	 */
	public String getCommandCounter() {
		return commandCounter;
	}

	/***
	 * 设置命令保留域
	 * 
	 * @param commandCounter
	 *            命令保留域
	 */
	public void setCommandCounter(String commandCounter) {
		this.commandCounter = commandCounter;
	}

	/***
	 * 获取命令状态字
	 * 
	 * @return 命令状态字
	 */
	public String getCommandSW() {
		return commandSW;
	}

	/***
	 * 设置命令状态字
	 * 
	 * @param commandSW
	 *            命令状态字
	 */
	public void setCommandSW(String commandSW) {
		this.commandSW = commandSW;
	}
	
	/**
	 * 获取命令的响应数据
	 * 
	 * @return 命令的响应数据
	 */
	public String getCommandData() {
		return commandData;
	}

	/***
	 * 设置命令的响应数据
	 * 
	 * @param commandData
	 *            命令的响应数据
	 */
	public void setCommandData(String commandData) {
		this.commandData = commandData;
	}
	
	/**
	 * 获取应用aid的长度
	 * 
	 * @return 应用aid的长度
	 */
	public String getAidLength() {
		return aidLength;
	}

	/**
	 * 设置应用aid的长度
	 * 
	 * @param aidLength
	 *            应用aid的长度
	 */
	public void setAidLength(String aidLength) {
		this.aidLength = aidLength;
	}

	/**
	 * 获取应用aid
	 * 
	 * @return 应用aid
	 */
	public String getAid() {
		return aid;
	}

	/**
	 * 设置应用aid
	 * 
	 * @param aid
	 *            应用aid
	 */
	public void setAid(String aid) {
		this.aid = aid;
	}

	/**
	 * 获取应用生命周期状态
	 * 
	 * @return 生命周期状态
	 */
	public String getLifeState() {
		return lifeState;
	}

	/**
	 * 设置应用生命周期状态
	 * 
	 * @param lifeState
	 *            生命周期状态
	 */
	public void setLifeState(String lifeState) {
		this.lifeState = lifeState;
	}

	/**
	 * 获取应用权限
	 * 
	 * @return 应用权限
	 */
	public String getPrivilages() {
		return privileges;
	}

	/**
	 * 设置应用权限
	 * 
	 * @param privileges
	 *            应用权限
	 */
	public void setPrivilages(String privileges) {
		this.privileges = privileges;
	}

	/**
	 * 获取Executable Module AID的长度 Executable Module AID
	 * 
	 * @return Executable Module AID的长度
	 */
	public String getExecModuleAIDLength() {
		return execModuleAIDLength;
	}

	/**
	 * 设置Executable Module AID的长度 Executable Module AID
	 * 
	 * @param execModuleAIDLength
	 *            Executable Module AID的长度
	 */
	public void setExecModuleAIDLength(String execModuleAIDLength) {
		this.execModuleAIDLength = execModuleAIDLength;
	}

	/**
	 * 获取Executable Module AID
	 * 
	 * @return Executable Module AID
	 */
	public String getExecModuleAID() {
		return execModuleAID;
	}

	/**
	 * 设置Executable Module AID
	 * 
	 * @param execModuleAID
	 *            Executable Module AID
	 */
	public void setExecModuleAID(String execModuleAID) {
		this.execModuleAID = execModuleAID;
	}

	/**
	 * 解析gets ISD或gets当前应用信息
	 * 
	 * @param rspData
	 *            GET STATUS的响应数据
	 * @return 应用和ISD信息对象
	 * @throws Exception 
	 */
	public ISDAppExeFileInfo parseFirstOrCurrIsdInfo(String rspData)  {
		ISDAppExeFileInfo isdInfo = new ISDAppExeFileInfo();
		// Takes the first parsed entry. When the list is empty, the fresh bean with no fields set
		// is returned instead.
		List list = parseFirstOrCurrAppAndSdInfo(rspData);
		if (list != null && list.size() > 0) {
			isdInfo = (ISDAppExeFileInfo) list.get(0);
		}
		return isdInfo;
	}

	

	/**
	 * 解析命令响应数据，获取状态字、计数器和响应数据
	 * 
	 * @param rsp
	 *            命令的响应数据
	 * @return CardResponse响应对象
	 */
	public Response parseCardResp(String rsp) {
		// Standalone split of status word, counter and data into a new Response; it does not touch
		// this object's fields.
		Response resp = new Response();
		resp.setLastCommandSW(rsp.substring(0, 4));
		resp.setCommandCounter(rsp.substring(4, 6));
		resp.setLastCommandData(rsp.substring(6));
		return resp;
	}

	/**
	 * 解析当前应用加载文件信息
	 * 
	 * @param rspData
	 *            GET STATUS的响应数据
	 * @return 应用和ISD信息对象
	 * @throws Exception 
	 */
	public ISDAppExeFileInfo parseFirstOrCurrExecutableLoadFilesInfo(String rspData)  {
		// Load file entries share the plain entry layout, so this delegates and returns the first
		// entry.
		return parseFirstOrCurrIsdInfo(rspData);
	}

	/**
	 * 解析第一个或当前 load及module信息
	 * 
	 * @param rspData
	 *            GET STATUS的响应数据
	 * @return 装载文件与可执行模块aid关系列表
	 * @throws Exception 
	 */
	public List parseFirstOrCurrExeLoadFilesAndModuleInfo(String rspData) {
		List rsExeLoadFileAndModuleList = new ArrayList();
		// Sets commandSW and commandCounter, which each bean below copies.
		String respStr = parseResponseHeader(rspData);

		while (!"".equals(respStr)) { // 解析ExecutableLoadFile信息
			List moduleList = new ArrayList();
			// Consumes length, AID, life state and privileges, leaving them in fields for the
			// copies below.
			respStr = parseIsdEntry(respStr);
			ExeLoadFileAndModule exeLoadFileAndModule = new ExeLoadFileAndModule();
			exeLoadFileAndModule.setCommandCounter(commandCounter);
			exeLoadFileAndModule.setLastCommandSW(commandSW);
			exeLoadFileAndModule.setExecutableLoadFileAIDLen(aidLength);
			exeLoadFileAndModule.setExecutableLoadFileAID(aid);
			exeLoadFileAndModule.setExecutableLoadFileLifeCycleState(lifeState);
			exeLoadFileAndModule.setPrivileges(privileges);
			// After each load file entry comes a module count, one hex byte, so "12" means
			// eighteen modules.
			String moduleNumber = respStr.substring(0, 2);
			exeLoadFileAndModule.setExecutableModulesNum(moduleNumber);

			respStr = respStr.substring(2);

			if ("".equals(moduleNumber)) {
				throw sneakyThrow(new Exception("the inputparam of  response error"));
			}
			int modNum = Integer.parseInt(moduleNumber, 16);
			for (int i = 0; i < modNum; i++) {
				Modules modules = new Modules();
				// Checked on the remaining text before every module, so non-hex text throws.
				if (!StringOper.checkHexString(respStr)) {
					throw sneakyThrow(new Exception("input respons error"));
				} else {
					execModuleAIDLength = respStr.substring(0, 2);
					// Each module is a length byte and then the AID, ending at char 2*len + 2.
					// Example: 05A000000003 gives AID A000000003, and parsing resumes at char 12.
					execModuleAID = respStr.substring(2, (Integer.parseInt(execModuleAIDLength, 16) << 1) + (execModuleAIDLength.length()));

					respStr = respStr.substring((Integer.parseInt(execModuleAIDLength, 16) << 1) + (execModuleAIDLength.length()));
					modules.setExecutableModuleAID(execModuleAID);
					modules.setExeModuleLen(execModuleAIDLength);
					moduleList.add(modules);
				}
			}
			exeLoadFileAndModule.setModules(moduleList);
			rsExeLoadFileAndModuleList.add(exeLoadFileAndModule);
		}
		return rsExeLoadFileAndModuleList;
	}
	
	/**
	 * 解析下一个 LOAD及module信息
	 * 
	 * @param rspData
	 *            GET STATUS的响应数据
	 * @return 装载文件与可执行模块aid关系列表
	 * @throws Exception 
	 */
	public List parseNextOccurExeLoadFilesAndModuleInfo(String rspData) {
		// A next-occurrence response has the same layout as the first one.
		return parseFirstOrCurrExeLoadFilesAndModuleInfo(rspData);
	}
	
	
	/**
	 * 解析第一个或当前 应用安全域信息
	 * 
	 * @param rspData
	 *            GET STATUS的响应数据
	 * @return 获取第一个或当前 应用安全域信息
	 * @throws Exception 
	 */
	public List parseFirstOrCurrAppAndSdInfo(String rspData) {
		List appAndSdInfoList = new ArrayList();
		String respStr=null;
		try {
			respStr = parseResponseHeader(rspData);
			// Each pass reads one entry. Data that ends partway through an entry makes substring
			// throw, and the catch rewraps it.
			while (!"".equals(respStr)) { // 解析ISD信息
				ISDAppExeFileInfo appAndSdInfoBean = new ISDAppExeFileInfo();
				appAndSdInfoBean.setCommandCounter(commandCounter);
				appAndSdInfoBean.setLastCommandSW(commandSW);
				// Reads the entry into the fields after the header values are already copied onto
				// this bean.
				respStr = parseIsdEntry(respStr);

				appAndSdInfoBean.setAppAidLength(aidLength);
				appAndSdInfoBean.setAppAid(aid);
				appAndSdInfoBean.setLifeCycleState(lifeState);
				appAndSdInfoBean.setPrivileges(privileges);
				appAndSdInfoList.add(appAndSdInfoBean);
			}
			return appAndSdInfoList;
		} catch (Exception e) {
			throw sneakyThrow(new Exception("parseFirstOrCurrAppAndSdInfo error "
					+ e.getMessage()));
		}
	}
	/**
	 * 解析Get status命令回应中带TAG的注册数据
	 * @param rspData
	 *            GET STATUS的响应数据
	 * @return 注册数据列表
	 * @throws Exception 
	 */
	public List parseResponseWithTags(String rspData) {
		List rsDataList =new ArrayList();
		String respStr=null;
		try {
			respStr = parseResponseHeader(rspData);

			while (!"".equals(respStr)) {
				GPRegDataGp2_2 gPRegData = new GPRegDataGp2_2();
				// parseRegHeader resets done, and the inner loop calls parseRegTag until the data
				// is empty or the next E3 is seen.
				respStr = parseRegHeader(respStr,gPRegData);
				while (done != true ) {
					respStr = parseRegTag(respStr,gPRegData);
				}
				rsDataList.add(gPRegData);
			}
		}  catch (Exception e) {
			throw sneakyThrow(new Exception("parseResponseWithTags error "
					+ e.getMessage()));
		}
		return rsDataList;
	}
	
	/**
	 * 解析响应数据头，并获取状态字，计数器等
	 * 
	 * @param rspData GET STATUS或GetData命令的响应数据
	 * @return 命令返回的剩余数据
	 * @throws Exception
	 */
	private String parseResponseHeader(String rspData) {
		// Non-hex input throws before any field changes; otherwise SW, counter and data are stored
		// for later steps.
		String res = null;
		if (!StringOper.checkHexString(rspData)) {
			throw sneakyThrow(new Exception("input respons error"));
		} else {
			commandSW = rspData.substring(0, 4);
			commandCounter = rspData.substring(4, 6);
			commandData = rspData.substring(6);
			res = commandData;
		}
		return res;
	}

	/**
	 * 解析命令响应数据，并获得ISD或应用aid和相关属性
	 * 
	 * @param rspData 响应数据
	 * @return 除去第一个ISD或应用的剩余响应数据
	 * @throws Exception
	 */
	private String parseIsdEntry(String rspData)  {
		String res = null;
		try {
			String tempaidLength = rspData.substring(0, 2);
			String tempAid = rspData.substring(2,
				 (Integer.parseInt(tempaidLength,16) << 1) + tempaidLength.length());
			rspData = rspData.substring(
					(Integer.parseInt(tempaidLength,16) << 1) + tempaidLength.length());
			String templifeState = rspData.substring(0, 2);
			String tempprivileges = rspData.substring(2, 4);
			aidLength=tempaidLength;
			aid=tempAid;
			lifeState=templifeState;
			privileges=tempprivileges;
			res = rspData.substring(4);
		} catch(Exception e){
			throw sneakyThrow(new Exception("parseLeaveResponse error"+e.getMessage()));
		}
		return res;
	}
	
	
	
	/**
	 * 解析Get status命令回应中一条注册数据的aid和生命周期状态
	 * @param rspData 剩余响应数据
	 * @return 剩余响应数据
	 */
	private String parseRegHeader(String rspData,GPRegDataGp2_2 grd){
		try {
			done = false;
			// The first three bytes are skipped and the AID length is read at chars 6-8. For
			// length 05 the AID spans chars 8-18.
			String tempAidLength = rspData.substring(6, 8);
			String tempAid = rspData.substring(8, 8 + (Integer.parseInt(tempAidLength, 16) << 1));
			// The +2 and -2 cancel, so the cut falls right after the AID.
			rspData = rspData.substring(8 + (Integer.parseInt(tempAidLength, 16) << 1) + tempAidLength.length() - 2);
			// Three more bytes are skipped, the fourth is the life cycle state, and all four are
			// then dropped.
			String tempLifeState = rspData.substring(6, 8);
			grd.setAid(tempAid);
			grd.setLifeCycleState(tempLifeState);
			rspData = rspData.substring(8);
		} catch (Exception e) {
			throw sneakyThrow(new Exception("remainResponseWithTags error" + e.getMessage()));
		}
		return rspData;
	}

	/**
	 * 解析注册数据中的一个TAG，数据结束或遇到下一条注册数据（E3）时置完成标志
	 */
	private String parseRegTag(String rspData,GPRegDataGp2_2 grd){
		try{
			// Empty data ends both the tag loop and, because the trimmed empty string is returned,
			// the outer entry loop.
			if (("".equals(rspData.trim()))) {
				done=true;
				return rspData.trim();
			}
			String tag = rspData.substring(0, 2);
			if ("C5".equals(tag)) {
				String tempLength = rspData.substring(2, 4);
				// The value ends at 2n + 2 + 2, which is the same as 4 + 2n.
				grd.setPrivileges(rspData.substring(4,
						(Integer.parseInt(tempLength,16) << 1) + tempLength.length() + 2));
				rspData = rspData.substring(4 +
						(Integer.parseInt(tempLength,16) << 1));
			} else if ("C4".equals(tag)) {
				String tempLength = rspData.substring(2, 4);
				grd.setExeLoadFileAID(rspData.substring(4,
						(Integer.parseInt(tempLength,16) << 1) + tempLength.length() + 2));
				rspData = rspData.substring(4 +
						(Integer.parseInt(tempLength,16) << 1));
			} else if ("CE".equals(tag)) {
				String tempLength = rspData.substring(2, 4);
				grd.setExeLoadFileVerNum(rspData.substring(4,
						(Integer.parseInt(tempLength,16) << 1) + tempLength.length() + 2));
				rspData = rspData.substring(4 +
						(Integer.parseInt(tempLength,16) << 1));
			} else if ("84".equals(tag)) {
				String tempLength = rspData.substring(2, 4);
				String tempModuleAid=rspData.substring(4,
						(Integer.parseInt(tempLength,16) << 1) + tempLength.length() + 2);
				// Tag 84 may repeat; each module AID is appended to the list rather than
				// overwriting.
				grd.getExeModuleAIDs().add(tempModuleAid);
				rspData = rspData.substring(4 +
						(Integer.parseInt(tempLength,16) << 1));
			} else if ("CC".equals(tag)) {
				String tempLength = rspData.substring(2, 4);
				grd.setAssociatedSDAID(rspData.substring(4,
						(Integer.parseInt(tempLength,16) << 1) + tempLength.length() + 2));
				rspData = rspData.substring(4 +
						(Integer.parseInt(tempLength,16) << 1));
			} else if ("E3".equals(tag)) {
				// E3 is not consumed, so the next parseRegHeader starts on it.
				done=true;
			} else {
				// Any other tag, such as CF, is skipped over its value.
				rspData = rspData.substring(4 +
						(Integer.parseInt(rspData.substring(2, 4),16) << 1));
			}
		}catch (Exception e) {
			throw sneakyThrow(new Exception("operspecialResponseWithTags error" + e.getMessage()));
		}
		return rspData;
	}

	/**
	 * 不声明即抛出受检异常
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked Exception leave methods without a throws clause, and
		// the RuntimeException return type lets callers write throw.
		throw (T) thrown;
	}

}
