package com.garbebex.gpep.gppack.apdu.apdu2_0_1;

/**
 * Gp2_0_1标准GET DATA 指令
 * 
 */
public class GetDataGp2_0_1
{
}
