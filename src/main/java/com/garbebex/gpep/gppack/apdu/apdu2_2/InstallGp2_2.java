/*
 * Builds GlobalPlatform INSTALL command APDUs as hex strings, with one public method per INSTALL
 * variant. Each builder checks its required fields and joins length-prefixed hex fields into one
 * data string. It cuts that string with the inherited segmenteData and wraps each piece in a
 * header of CLA, INS E6, a variant-specific P1 and P2, and the piece length. Every piece except
 * the last gets the same P1 with the 0x80 bit set, which marks that more INSTALL commands follow.
 * The CLA set by the constructor is the only state, and installForInstallAndSelectable rewrites
 * the output of installForInstall after it is built.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.gpep.gppack.apdu.BaseCommand;
import com.garbebex.gpep.util.StringOper;

import lombok.SneakyThrows;

/**
 * 
 * 类名称：InstallGp2_2 类描述：GlobalPlatform安装指令生成类（GpOperation 2.2版本）
 *
 */
public class InstallGp2_2 extends BaseCommand {

	/**
	 * The CLA becomes the first characters of every command; installForInstallAndSelectable
	 * assumes it is exactly two hex characters.
	 */
	public InstallGp2_2(String cla) {
		CLA = cla;
	}

	/**
	 * Defaults CLA to 80.
	 */
	public InstallGp2_2() {
		CLA = "80";
	}

	/**
	 * Alias for installForLoadMoreCommand with the same arguments and result.
	 */
	public String[] installForLoad(String pkgAid, String sdAid,
			String sdLoadDataParam, String codeParam, String cerParam, int maxApduLength) {
		return installForLoadMoreCommand(pkgAid, sdAid, sdLoadDataParam,
				codeParam, cerParam, maxApduLength);
	}

	/**
	 * Builds the INSTALL [for load] data field and splits it with segmenteData into commands of at
	 * most maxApduLength bytes, one per piece. Blank AIDs and maxApduLength outside 6..255 are
	 * rejected.
	 */
	@SneakyThrows
	public String[] installForLoadMoreCommand(String pkgAid, String sdAid,
			String sdLoadDataParam, String codeParam, String cerParam, int maxApduLength) {
		// Any failure inside, including the argument checks below, is caught and rethrown as a
		// plain Exception carrying only the message, which @SneakyThrows lets escape without a
		// throws clause.
		try {
			if (pkgAid == null || "".equals(pkgAid.trim())) {
				throw new IllegalArgumentException(
						"Load File AID is not null");// 载入文件AID为空
			}
			if (sdAid == null || "".equals(sdAid.trim())) {
				throw new IllegalArgumentException(
						"Security Domain AID is not null");// 安全域AID为空
			}
			if (maxApduLength <= 5 || maxApduLength > 255) {
				throw new IllegalArgumentException(
						"maxApduLength >5 or maxApduLength<=255");// 数据长度错误
			}
			// E6 is the INSTALL instruction byte, placed after the CLA in every header this class
			// builds.
			String command = CLA + "E6";
			StringBuffer parameter = new StringBuffer();
			// 载入文件AID 长度
			parameter.append(StringOper.getHexLen(pkgAid.trim(), 2)).append(
					pkgAid.trim());
			// 安全域AID 长度
			parameter.append(StringOper.getHexLen(sdAid.trim(), 2)).append(
					sdAid.trim());
			// An absent or blank security domain data block is written as a lone 00 length, so the
			// following fields stay in their positions.
			if (sdLoadDataParam != null && !"".equals(sdLoadDataParam.trim())) {
				// 本域管理数据块长度
				parameter.append(
						StringOper.getHexLen(sdLoadDataParam.trim(), 2))
						.append(sdLoadDataParam.trim());
			} else {
				parameter.append("00");
			}
			// Code and certificate lengths pass the byte count, which is half the hex length, to
			// getBER_TLV, so a 300-character block gives getBER_TLV(150). Emptiness is tested here
			// before trimming, unlike the AID checks, so a whitespace-only value takes the else
			// branch with a count of zero.
			if (codeParam == null || "".equals(codeParam)) {
				parameter.append("00");
			} else {
				// 代码块长度
				parameter.append(StringOper.getBER_TLV(codeParam.trim()
						.length() / 2)).append(codeParam.trim());
			}
			if (cerParam == null || "".equals(cerParam)) {
				parameter.append("00");
			} else {
				// 证书链长度
				parameter.append(StringOper.getBER_TLV(cerParam.trim()
						.length() / 2)).append(cerParam.trim());
			}
			// Each piece becomes one command: the header, the getHexLen length of the piece, then
			// the piece itself.
			String[] parameterArr = segmenteData(parameter.toString(), maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				// Only the last piece uses P1 02; earlier ones use 82. When segmenteData returns a
				// single piece, the only command gets 0200.
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "0200"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "8200"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Uses the same data layout and checks as installForLoadMoreCommand, but the headers use P1 0E
	 * or 8E with P2 01, while installForInstallCombined uses P2 03.
	 */
	@SneakyThrows
	public String[] installForLoadMoreCommandCombined(String pkgAid,
			String sdAid, String sdLoadDataParam, String codeParam,
			String cerParam, int maxApduLength) {
		try {
			if (pkgAid == null || "".equals(pkgAid.trim())) {
				throw new IllegalArgumentException(
						"Load File AID is not null");// 载入文件AID为空
			}
			if (sdAid == null || "".equals(sdAid.trim())) {
				throw new IllegalArgumentException(
						"Security Domain AID is not null");// 安全域AID为空
			}
			if (maxApduLength <= 5 || maxApduLength > 255) {
				throw new IllegalArgumentException(
						"maxApduLength >5 or maxApduLength<=255");// 数据长度错误
			}
			String command = CLA + "E6";
			StringBuffer parameter = new StringBuffer();
			// 载入文件AID 长度
			parameter.append(StringOper.getHexLen(pkgAid.trim(), 2))
					.append(pkgAid.trim());
			// 安全域AID 长度
			parameter.append(StringOper.getHexLen(sdAid.trim(), 2)).append(
					sdAid.trim());
			if (sdLoadDataParam != null && !"".equals(sdLoadDataParam.trim())) {
				// 本域管理数据块长度
				parameter.append(
						StringOper.getHexLen(sdLoadDataParam.trim(), 2))
						.append(sdLoadDataParam.trim());
			} else {
				parameter.append("00");
			}
			if (codeParam == null || "".equals(codeParam)) {
				parameter.append("00");
			} else {
				// 代码块长度
				parameter.append(StringOper.getBER_TLV(codeParam.trim()
						.length() / 2)).append(codeParam.trim());
			}
			if (cerParam == null || "".equals(cerParam)) {
				parameter.append("00");
			} else {
				// 证书链长度
				parameter.append(StringOper.getBER_TLV(cerParam.trim()
						.length() / 2)).append(cerParam.trim());
			}
			String[] parameterArr = segmenteData(parameter.toString(), maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				// 0E is the sum of the load (02), install (04) and make-selectable (08) P1 values
				// used elsewhere in this class; 8E is the same value with the more-commands bit
				// set.
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "0E01"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "8E01"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Argument order differs from installForInstall: instanceAid comes first here and is passed on
	 * as the third argument.
	 */
	public String[] installForInstallAndSelectable(String instanceAid, String exeAid,
			String appletAid, String privilege, String appletParam,
			String cerParam, int maxApduLength) {
		// installForInstall does all the validation, so appletParam is mandatory here too. Its
		// pieces carry P1 04 or 84 and P2 00 until the loop below replaces P1.
		String[] str = installForInstall(exeAid, appletAid, instanceAid, privilege,
				appletParam, cerParam, maxApduLength);
		for (int i = 0; i < str.length; i++) {
			// Characters 4..5 are P1, after the two-character CLA and "E6", so CLA must be exactly
			// two hex characters. Earlier segments get P1 8C (more commands follow), the last 0C.
			str[i] = str[i].substring(0, 4) + (i == str.length - 1 ? "0C" : "8C") + str[i].substring(6);
		}
		return str;
	}

	/**
	 * Builds INSTALL [for install]: the load file, module and instance AIDs, the privileges and
	 * the install parameters are all required, and only the certificate field may be empty.
	 */
	@SneakyThrows
	public String[] installForInstall(String exeAid, String appletAid,
			String instanceAid, String privilege, String appletParam,
			String cerParam, int maxApduLength) {
		try {
			if (exeAid == null || "".equals(exeAid.trim())) {
				throw new IllegalArgumentException(
						"Executable Load File AID is not null");// 可执行载入文件AID为空
			}
			if (appletAid == null || "".equals(appletAid.trim())) {
				throw new IllegalArgumentException(
						"Executable Module AID is not null");// 可执行模块AID为空
			}
			if (instanceAid == null || "".equals(instanceAid.trim())) {
				throw new IllegalArgumentException(
						"Application AID is not null");// 应用实例AID为空
			}
			if (privilege == null || "".equals(privilege.trim())) {
				throw new IllegalArgumentException("Privileges is not null");// 应用权限为空
			}
			// appletParam is tested for emptiness before trimming, unlike the AID and privilege
			// checks above, so whitespace alone passes this check.
			if (appletParam == null || "".equals(appletParam)) {
				throw new IllegalArgumentException(
						"Install parameters is not null");// 安装参数为空
			}
			if (maxApduLength <= 5 || maxApduLength > 255) {
				throw new IllegalArgumentException(
						"maxApduLength >5 or maxApduLength<=255");// 数据长度错误
			}
			String command = CLA + "E6";
			StringBuffer parameter = new StringBuffer();
			parameter.append(StringOper.getHexLen(exeAid.trim(), 2)).append(
					exeAid.trim());// 可执行载入文件AID长度AID
			parameter.append(StringOper.getHexLen(appletAid.trim(), 2))
					.append(appletAid.trim());// 可执行模块AID长度
			parameter.append(StringOper.getHexLen(instanceAid.trim(), 2)).append(
					instanceAid.trim());// 应用实例AID长度
			// Privileges get a getHexLen length. Install parameters below get getBER_TLV of their
			// byte count, so 20 hex characters give getBER_TLV(10).
			parameter.append(StringOper.getHexLen(privilege.trim(), 2))
					.append(privilege.trim());// 应用特权长度
			parameter.append(StringOper.getBER_TLV(
					appletParam.trim().length() / 2)).append(
					appletParam.trim());// 安装参数长度 注意安装参数长度为BER_TLV编码
			if (cerParam == null || "".equals(cerParam)) {
				parameter.append("00");// 证书链长度
			} else {
				parameter.append(StringOper.getBER_TLV(cerParam.trim()
						.length() / 2)).append(cerParam.trim());// 证书链长度
			}
			// Pieces get P1 04, or 84 when more follow, always with P2 00.
			String[] parameterArr = segmenteData(parameter.toString(),
					maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "0400"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "8400"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Has the same field layout and checks as installForInstall; only the headers differ, using P1
	 * 0E or 8E with P2 03 to match the P2 01 commands of installForLoadMoreCommandCombined.
	 */
	@SneakyThrows
	public String[] installForInstallCombined(String exeAid, String appletAid,
			String instanceAid, String privilege, String appletParam,
			String cerParam, int maxApduLength) {
		try {
			if (exeAid == null || "".equals(exeAid.trim())) {
				throw new IllegalArgumentException(
						"Executable Load File AID is not null");// 可执行载入文件AID为空
			}
			if (appletAid == null || "".equals(appletAid.trim())) {
				throw new IllegalArgumentException(
						"Executable Module AID is not null");// 可执行模块AID为空
			}
			if (instanceAid == null || "".equals(instanceAid.trim())) {
				throw new IllegalArgumentException(
						"Application AID is not null");// 应用实例AID为空
			}
			if (privilege == null || "".equals(privilege.trim())) {
				throw new IllegalArgumentException("Privileges is not null");// 应用权限为空
			}
			if (appletParam == null || "".equals(appletParam)) {
				throw new IllegalArgumentException(
						"Install combined parameters is not null");// 安装参数为空
			}
			if (maxApduLength <= 5 || maxApduLength > 255) {
				throw new IllegalArgumentException(
						"maxApduLength >5 or maxApduLength<=255");// 数据长度错误
			}
			String command = CLA + "E6";
			StringBuffer parameter = new StringBuffer();
			parameter.append(StringOper.getHexLen(exeAid.trim(), 2)).append(
					exeAid.trim());// 可执行载入文件AID长度AID
			parameter.append(StringOper.getHexLen(appletAid.trim(), 2))
					.append(appletAid.trim());// 可执行模块AID长度
			parameter.append(StringOper.getHexLen(instanceAid.trim(), 2)).append(
					instanceAid.trim());// 应用实例AID长度
			parameter.append(StringOper.getHexLen(privilege.trim(), 2))
					.append(privilege.trim());// 应用特权长度
			parameter.append(StringOper.getBER_TLV(
					appletParam.trim().length() / 2)).append(
					appletParam.trim());// 安装参数长度 注意安装参数长度为BER_TLV编码
			if (cerParam == null || "".equals(cerParam)) {
				parameter.append("00");// 证书链长度
			} else {
				parameter.append(StringOper.getBER_TLV(cerParam.trim()
						.length() / 2)).append(cerParam.trim());// 证书链长度
			}
			String[] parameterArr = segmenteData(parameter.toString(),
					maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "0E03"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "8E03"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Builds INSTALL [for make selectable]; only the instance AID and privileges are required, and
	 * the parameters and certificate may be empty.
	 */
	@SneakyThrows
	public String[] installForSelectable(String instanceAid, String privilege,
			String appletParam, String cerParam, int maxApduLength) {
		try {
			if (instanceAid == null || "".equals(instanceAid.trim())) {
				throw new IllegalArgumentException(
						"Length of Application AID is not null");// 应用实例AID为空
			}
			if (privilege == null || "".equals(privilege.trim())) {
				throw new IllegalArgumentException("Privileges is not null");// 应用权限为空
			}
			if (maxApduLength <= 5 || maxApduLength > 255) {
				throw new IllegalArgumentException(
						"maxApduLength >5 or maxApduLength<=255");// 数据长度错误
			}
			String command = CLA + "E6";
			// The leading 0000 are two zero lengths for the empty load file AID and module AID
			// fields, so the instance AID sits in the third field as it does in installForInstall.
			StringBuffer parameter = new StringBuffer("0000");
			parameter.append(StringOper.getHexLen(instanceAid.trim(), 2)).append(
					instanceAid.trim());// 应用实例AID长度AID
			parameter.append(StringOper.getHexLen(privilege.trim(), 2)).append(
					privilege.trim());// 应用特权长度
			// Install parameters are optional here and, unlike in installForInstall, take a
			// getHexLen length rather than getBER_TLV.
			if (appletParam == null || "".equals(appletParam)) {
				parameter.append("00");
			} else {
				parameter.append(StringOper.getHexLen(appletParam.trim(), 2))
						.append(appletParam.trim());// 安装参数长度
			}
			if (cerParam == null || "".equals(cerParam)) {
				parameter.append("00");// 证书链长度
			} else {
				parameter.append(StringOper.getBER_TLV(cerParam.trim()
						.length() / 2)).append(cerParam.trim());// 证书链长度 可以是BER_TLV编码
			}
			String[] parameterArr = segmenteData(parameter.toString(),
					maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				// P1 08 on the last piece, 88 on earlier ones, with P2 00.
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "0800"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "8800"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Builds INSTALL [for extradition] with P1 10, or 90 on non-final pieces. sdAid and aid are
	 * required; the parameter and token fields may be empty.
	 */
	@SneakyThrows
	public String[] installForExtradition(String sdAid, String aid,
			String extraParam, String extraToken, int maxApduLength) {
		try {
			if (sdAid == null || "".equals(sdAid.trim())) {
				throw new IllegalArgumentException(
						"Security Domain AID is not null");// 安全域AID为空
			}
			if (aid == null || "".equals(aid.trim())) {
				throw new IllegalArgumentException(
						"Application or Executable Load File AID is not null");// 应用实例AID或者载入文件AID为空
			}
			if (maxApduLength <= 5 || maxApduLength > 255) {
				throw new IllegalArgumentException(
						"maxApduLength >5 or maxApduLength<=255");// 数据长度错误
			}
			String command = CLA + "E6";
			// Field order is the security domain AID, an empty 00 field, the target AID, another
			// empty 00 field, then the optional parameters and token, each written as a single 00
			// when null or empty.
			StringBuffer parameter = new StringBuffer("");
			parameter.append(StringOper.getHexLen(sdAid.trim(), 2)).append(
					sdAid.trim());// 安全域AID长度AID
			parameter.append("00");// 应用权限长度
			parameter.append(StringOper.getHexLen(aid.trim(), 2)).append(
					aid.trim());// 应用实例AID长度
			parameter.append("00");// 安装参数长度
			if (extraParam == null || "".equals(extraParam)) {
				parameter.append("00");
			} else {
				parameter.append(StringOper.getHexLen(extraParam.trim(), 2))
						.append(extraParam.trim());// 安装参数长度
			}
			if (extraToken == null || "".equals(extraToken)) {
				parameter.append("00");// 证书链长度
			} else {
				parameter.append(StringOper.getBER_TLV(extraToken.trim()
						.length() / 2)).append(extraToken.trim());// 证书链长度
			}
			String[] parameterArr = segmenteData(parameter.toString(),
					maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "1000"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "9000"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Builds INSTALL [for registry update]. maxApduLength sets the segment size and follows the
	 * same 6..255 rule. Privileges, state and parameters are optional.
	 */
	@SneakyThrows
	public String[] installForRegistryUpdate(String sdAid, String appletAid,
			String privilege, String state, String appletParam, int maxApduLength) {
		// The layout follows extradition: security domain AID, an empty 00 field, application AID,
		// then privileges, state and parameters, each written as 00 when null or empty. Parameters
		// use getBER_TLV; privileges and state use getHexLen.
		try {
			if (sdAid == null || "".equals(sdAid.trim())) {
				throw new IllegalArgumentException(
						"Security Domain AID is not null");// 安全域AID为空
			}
			if (appletAid == null || "".equals(appletAid.trim())) {
				throw new IllegalArgumentException("Application AID is not null");// 应用实例AID为空
			}
			if (maxApduLength <= 5 || maxApduLength > 255) {
				throw new IllegalArgumentException(
						"maxApduLength >5 or maxApduLength<=255");// 数据长度错误
			}
			String command = CLA + "E6";
			StringBuffer parameter = new StringBuffer("");
			parameter.append(StringOper.getHexLen(sdAid.trim(), 2)).append(
					sdAid.trim());// 安全域AID长度AID
			parameter.append("00");// 应用权限长度
			parameter.append(StringOper.getHexLen(appletAid.trim(), 2)).append(
					appletAid.trim());// 应用实例AID长度
			if (privilege == null || "".equals(privilege)) {
				parameter.append("00");
			} else {
				parameter.append(StringOper.getHexLen(privilege.trim(), 2))
						.append(privilege.trim());// 应用权限长度
			}
			if (state == null || "".equals(state)) {
				parameter.append("00");
			} else {
				parameter.append(StringOper.getHexLen(state.trim(), 2)).append(
						state.trim());// 应用状态长度
			}
			if (appletParam == null || "".equals(appletParam)) {
				parameter.append("00");
			} else {
				parameter.append(StringOper.getBER_TLV(appletParam.trim()
						.length() / 2)).append(appletParam.trim());// 安装参数长度
			}
			String[] parameterArr = segmenteData(parameter.toString(), maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				// P1 40 on the last piece, C0 on earlier ones, with P2 00.
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "4000"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "C000"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Builds INSTALL [for personalization] with P1 20, or A0 on non-final pieces. Only the
	 * instance AID varies, and maxApduLength goes to segmenteData without the 6..255 check the
	 * other builders apply.
	 */
	@SneakyThrows
	public String[] installForPersonalization(String instanceAid, int maxApduLength) {
		try {
			if (instanceAid == null || "".equals(instanceAid.trim())) {
				throw new IllegalArgumentException("Application AID is not null");// 应用实例AID为空
			}
			String command = CLA + "E6";
			// 0000 fills the two unused leading AID fields. The instance AID then follows, and
			// three empty 00 fields close the data.
			StringBuffer parameter = new StringBuffer("0000");
			parameter.append(StringOper.getHexLen(instanceAid.trim(), 2)).append(
					instanceAid.trim());// 应用实例AID
			parameter.append("00");// 应用权限长度
			parameter.append("00");// 安装参数
			parameter.append("00");// 安装令牌
			String[] parameterArr = segmenteData(parameter.toString(),
					maxApduLength);
			String[] commandArr = new String[parameterArr.length];
			for (int i = 0; i < commandArr.length; i++) {
				if (i == commandArr.length - 1) {
					commandArr[i] = command
							+ "2000"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				} else {
					commandArr[i] = command
							+ "A000"
							+ StringOper.getHexLen(parameterArr[i], 2)
							+ parameterArr[i];
				}
			}
			return commandArr;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Single-command form: any result that segmenteData splits into more than one piece is
	 * rejected with an Exception instead of being returned.
	 */
	@SneakyThrows
	public String installPersonalization(String instanceAid, int maxApduLength) {
		String[] command = installForPersonalization(instanceAid, maxApduLength);
		if (command.length != 1) {
			throw new Exception("command data to be longer than 255 bytes");// 数据长度大于255
		}
		return command[0];
	}
}
