/*
 * Parses responses that may carry a receipt. UnpackDeleteGp2_2, UnpackInstallGp2_2 and
 * UnpackLoadGp2_2 inherit it unchanged. getResponseData from the base class fills the status word,
 * counter and data fields, and then parseReceipt splits the data into the receipt and confirmation
 * fields. parseResponseData copies all four into a new bean, so parseReceipt must run after
 * getResponseData.
 */
package com.garbebex.gpep.gpunpack.apdu.apdu2_2;

import com.garbebex.gpep.gpunpack.bean.ConfirmationData;
import com.garbebex.gpep.gpunpack.bean.GPReceiptDataGp2_2;
import com.garbebex.gpep.gpunpack.bean.TLV;

import java.util.List;

/**
 * GP 2.2回执数据解析相关类
 */
public class UnpackReceiptRespBase extends UnpackResponseBase {

	/**
	 * 真正的回执数据
	 */
	private String receipt;
	/**
	 * 回执数据对应的TLV的格式
	 */
	private ConfirmationData confirmation;

	/**
	 * 从输入的数据中解析出回执数据，如果没有回执数据，则不解析回执
	 * 
	 * @param respDataStr
	 *            命令的响应数据
	 * @return ReceiptData对象
	 */
	public GPReceiptDataGp2_2 parseResponseData(String respDataStr) {
		GPReceiptDataGp2_2 ret = new GPReceiptDataGp2_2();
		try {
			super.getResponseData(respDataStr);
			this.parseReceipt();
			ret.setLastCommandSW(commandSW);
			ret.setCommandCounter(commandCounter);
			ret.setReceipt(receipt);
			ret.setConfirmation(confirmation);
			return ret;
		} catch(Exception e){
			throw e;
		}
	}

	private void parseReceipt() {
		try {
			// Reset on every call, so a response without a receipt does not keep the previous
			// response's values.
			confirmation = new ConfirmationData();
			receipt = null;

			// "00" means no receipt, and the receipt and confirmation fields stay empty for this
			// response.
			if (!"00".equals(this.commandData)) { // 如果存在回执，没有回执只是返回00
				// The first LV item holds the whole confirmation. Its value is parsed again as a
				// list of LV items.
				TLV confirmationTLV = (TLV) parse_LV(
						commandData)
						.get(0);
				String content = confirmationTLV.getValue();
				List list = parse_LV(content);
				// Fewer than three items throws, and the catch rewraps it with a message.
				if (list.size() < 3) {
					throw sneakyThrow(new Exception());
				}
				// Items are positional: 0 receipt, 1 counter, 2 card data, 3 token identifier, 4
				// token digest. With more than five items neither token field is set.
				if (5 == list.size()) {
					confirmation.setTokenDataDigest(((TLV) list.get(4))
							.getValue());
					confirmation.setTokenIdentifier(((TLV) list.get(3))
							.getValue());
				} else if (4 == list.size()) {
					confirmation.setTokenIdentifier(((TLV) list.get(3))
							.getValue());
				}
				confirmation.setCardUniqueData(((TLV) list.get(2)).getValue());
				confirmation.setCounter(((TLV) list.get(1)).getValue());

				receipt = ((TLV) list.get(0)).getValue();
			}
		} catch (Exception e) {
			throw sneakyThrow(new Exception("parse Leave Response error" + e.getMessage()));
		}
	}

	/**
	 * 不声明即抛出受检异常
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
