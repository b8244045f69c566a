package com.garbebex.gpep.util;

/**
 * 编解码接口
 */
public interface Translator {

	/**
	 * 编码后块长度(字节)
	 *    
	 * @return block len
	 */
	int getEncodedBlockSize();
	
	/**
	 * 编码
	 * 
	 * @param in 0 byte array
	 * @param inOff 0 byte array offset
	 * @param length 0 byte array length
	 * @param out 1 byte array
	 * @param outOff 1 byte array offset
	 * 
	 * @return byte number placed to out
	 */
	int encode(byte[] in, int inOff, int length, byte[] out, int outOff);
	
	/**
	 * 解码后块长度(字节)
	 * 
	 * @return block len
	 */
	int getDecodedBlockSize();
	
	/**
	 * 解码
	 * 
	 * @param in 1 byte array
	 * @param inOff 1 byte array offset
	 * @param length 1 byte array length
	 * @param out 0 byte array
	 * @param outOff 0 byte array offset
	 * 
	 * @return byte number placed to out
	 */
	int decode(byte[] in, int inOff, int length, byte[] out, int outOff);
}
