/*
 * Reuses the GP 2.1.1 select command unchanged; only the class byte CLA can be set, otherwise the
 * parent's constructor decides it.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.gpep.gppack.apdu.apdu2_1_1.SelectGp2_1_1;

/**
 * 描述：GP2.2的Select指令
 */
public class SelectGp2_2 extends SelectGp2_1_1 {

    /**
     * 有参构造函数
     *
     * @param CLA CLA
     */
    public SelectGp2_2(final String CLA) {
        super();
        this.CLA = CLA;
    }

    /**
     * 无参构造函数
     */
    public SelectGp2_2() {
        super();
    }

}
