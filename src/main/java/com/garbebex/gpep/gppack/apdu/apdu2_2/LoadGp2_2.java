/*
 * Splits a hex load file into GlobalPlatform LOAD commands with INS E8, optionally preceded by one
 * command that carries DAP blocks. loadWithDap stores the code, block size, block count and
 * current index in fields. Each loop step then sets blockIndex before calling the private helpers,
 * which read it to cut the block and choose P1 and P2. Each call overwrites these fields, so the
 * helpers only see the values of the latest call.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.gpep.gppack.apdu.BaseCommand;
import com.garbebex.gpep.util.StringOper;

import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * 
 * 类名称：LoadGp2_2 类描述：GlobalPlatform载入指令生成类（GpOperation2.2版本）
 *
 */
public class LoadGp2_2 extends BaseCommand {

	private String data;
	private Map dapMap;
	private int blockSize;
	private int blockCount;
	private int blockIndex;

	public LoadGp2_2() {
		this("80");
	}

	public LoadGp2_2(String cla) {
		CLA = cla;
	}

	public String[] load(String code, int maxApduLength) {
		return this.loadWithDap(code, maxApduLength, null);
	}

	@SneakyThrows
	public String[] loadWithDap(String code, int maxApduLength, Map dapMap) {
		try {
			this.dapMap = dapMap;
			// Block size in bytes is maxApduLength minus the 5 header bytes, so maxApduLength must
			// exceed 5; with 255, each block holds 250 bytes, or 500 hex characters.
			this.blockSize = maxApduLength - 5;
			// Ceiling division over hex characters: 1200 characters at 500 per block gives
			// 1199/500+1 = 3 blocks. An empty code string still yields one empty block.
			this.blockCount = (code.length() - 1) / (this.blockSize << 1) + 1;
			this.data = code;

			String[] apdus;
			String dapsData;

			// Without DAP entries, P2 numbers the blocks from 00 and only the last block gets P1
			// 80.
			if (dapMap == null || dapMap.size() <= 0) {

				apdus = new String[this.blockCount];

				for (int i = 0; i < this.blockCount; ++i) {
					this.blockIndex = i;
					apdus[i] = this.getCommand(CLA, "E8", this.getP1(),
							this.getP2(), this.getCurrBlockData());
				}

				return apdus;
			}

			apdus = new String[this.blockCount + 1];
			if (this.dapMap == null || this.dapMap.keySet().size() <= 0) {
				dapsData = null;
			} else {

				StringBuilder sb = new StringBuilder();
				Iterator iterator = this.dapMap.entrySet().iterator();

				// Each entry becomes an E2 block that wraps the key under tag 4F and the value
				// under tag C3, each tag followed by its getHexLen length.
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();

					String dap_ref = (String) entry.getKey();
					dap_ref = "4F" + StringOper.getHexLen(dap_ref.trim(), 2)
							+ dap_ref;
					String dap = (String) entry.getValue();
					dap = "C3" + StringOper.getHexLen(dap.trim(), 2) + dap;

					String str = "E2"
							+ StringOper.getHexLen(dap_ref.trim() + dap.trim(), 2)
							+ dap_ref.trim() + dap.trim();

					sb.append(str);
				}

				dapsData = sb.toString();
			}

			// The DAP command goes first with P1 and P2 00, so code blocks move to apdus[i+1].
			apdus[0] = this.getCommand(CLA, "E8", "00", "00", dapsData);

			for (int i = 0; i < this.blockCount; ++i) {
				this.blockIndex = i;
				apdus[i + 1] = this.getCommand(CLA, "E8", this.getDapP1(),
						this.getDapP2(), this.getCurrBlockData());
			}

			return apdus;
		} catch (Exception e) {
			throw new Exception("pack load apdu error" + e.getMessage());
		}
	}

	private String getCurrBlockData() {
		// For block 2 of the 1200-character example, the end is 750 bytes, or 1500 characters,
		// which is past the data, so the substring runs from 1000 to the end and holds 200
		// characters.
		int blockDataCount = (this.blockIndex + 1) * this.blockSize;
		return blockDataCount << 1 < this.data.length() ? this.data.substring(
				this.blockIndex * this.blockSize << 1, blockDataCount << 1)
				: this.data.substring(this.blockIndex * this.blockSize << 1,
						this.data.length());
	}

	private String getP1() {
		return this.blockIndex == this.blockCount - 1 ? "80" : "00";
	}

	private String getDapP1() {
		return this.blockIndex == this.blockCount - 1 ? "80" : "00";
	}

	private String getP2() {
		return StringOper.intToHex(this.blockIndex, 2);
	}

	// 首条指令携带DAP数据，代码块序号从01开始
	private String getDapP2() {
		return StringOper.intToHex(this.blockIndex + 1, 2);
	}
}
