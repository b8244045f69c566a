/*
 * Builds GlobalPlatform SET STATUS command strings (INS F0) that lock, unlock, personalize or
 * terminate the card, applications and security domains. Each method passes the stored CLA and
 * fixed P1/P2 bytes to the inherited command builders. P1 40 addresses one application or security
 * domain by AID, P1 60 a security domain with its associated applications, and P1 80 the card
 * itself with no data field. Every method turns any failure into a checked Exception with a fixed
 * message, which @SneakyThrows lets escape without a throws clause.
 */
package com.garbebex.gpep.gppack.apdu.apdu2_2;

import com.garbebex.gpep.gppack.apdu.BaseCommand;

import lombok.SneakyThrows;

/**
 * 描述：GP2.2的SetStatus指令
 */
public class SetStatusGp2_2 extends BaseCommand {

    /**
     * 无参构造函数
     */
    public SetStatusGp2_2() {
        this("80");
    }

    /**
     * 有参构造函数
     *
     * @param CLA CLA
     */
    public SetStatusGp2_2(final String CLA) {
        super();
        // Assigned after super() so the caller's CLA replaces whatever the base constructor left
        // there.
        super.CLA = CLA;
    }

    /**
     * 锁定应用或者SSD指令 参数AID
     *
     * @param AID aid
     * @return APDU
     */
    @SneakyThrows
    public String lockApplicationOrSSD(final String AID) {
        try {
            // P2 83 is the locking status byte used for P1 40 and 60; the unlock paths send 07 or
            // 0F instead.
            return getCommand(CLA, "F0", "40", "83", AID);
        } catch (final Exception e) {
            throw new Exception("pack lockApplication apdu error");
        }

    }

    /**
     * 锁定SD下的应用 参数AID
     *
     * @param AID aid
     * @return APDU
     */
    @SneakyThrows
    public String lockSDAssociatedApplication(final String AID) {
        try {
            return getCommand(CLA, "F0", "60", "83", AID);
        } catch (final Exception e) {
            throw new Exception("pack lock SD Associated Application apdu error");
        }

    }

    /**
     * 解锁应用 参数AID
     *
     * @param AID aid
     * @return APDU
     */
    @SneakyThrows
    public String unlockApplication(final String AID) {
        try {
            // Unlocking an application goes back to status 07, while security-domain unlocks use
            // 0F.
            return getCommand(CLA, "F0", "40", "07", AID);
        } catch (final Exception e) {
            throw new Exception("pack unlockApplication apdu error");
        }

    }

    /**
     * 解锁SD状态 参数AID
     *
     * @param AID aid
     * @return APDU
     */
    @SneakyThrows
    public String unlockSSD(final String AID) {
        try {
            // Unlocking an SSD sends exactly the personalize command (P1 40, P2 0F), so both
            // methods produce identical APDUs for the same AID.
            return setSDtoPersonalized(AID);
        } catch (final Exception e) {
            throw new Exception("pack unlock ssd apdu error");
        }
    }

    /**
     * 解锁SD下的应用 参数AID
     *
     * @param AID aid
     * @return APDU
     */
    @SneakyThrows
    public String unlockSDAssociatedApplication(final String AID) {
        try {
            // Same P2 0F as the personalize command, but P1 60 applies it to the domain and its
            // associated applications together.
            return getCommand(CLA, "F0", "60", "0F", AID);
        } catch (final Exception e) {
            throw new Exception("pack unlock SD Associated Application apdu error");
        }
    }

    /**
     * 锁卡指令
     *
     * @return APDU
     */
    @SneakyThrows
    public String lockCard() {
        try {
            // No AID is needed because P1 80 targets the card, so the data field is left out
            // entirely.
            return getCommandIgnoreData(CLA, "F0", "80", "7F");
        } catch (final Exception e) {
            throw new Exception("lock card apdu error");
        }
    }

    /**
     * 解锁卡指令
     *
     * @return APDU
     */
    @SneakyThrows
    public String unlockCard() {
        try {
            return getCommandIgnoreData(CLA, "F0", "80", "0F");
        } catch (final Exception e) {
            throw new Exception("unlock card apdu error");
        }
    }

    /**
     * 终止卡指令
     *
     * @return APDU
     */
    @SneakyThrows
    public String terminalCard() {
        try {
            // P2 FF is the terminate status, sent the same data-less way as the lock and unlock
            // card commands.
            return getCommandIgnoreData(CLA, "F0", "80", "FF");
        } catch (final Exception e) {
            throw new Exception("terminal card apdu error");
        }
    }

    /**
     * SD个人化状态
     *
     * @param AID aid
     * @return APDU
     */
    @SneakyThrows
    public String setSDtoPersonalized(final String AID) {
        try {
            return getCommand(CLA, "F0", "40", "0F", AID);
        } catch (final Exception e) {
            throw new Exception("Personalize Sd apdu error");
        }
    }

}
