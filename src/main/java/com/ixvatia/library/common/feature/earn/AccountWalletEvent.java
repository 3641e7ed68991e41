/*
 * Carries gold-coin values for the earn screen, where upDateAccountGoldValue passes allGoldCoin
 * and goldCoin to EarnFragment.setGoldCoin. totalGoldCoin is only set through its setter, because
 * both constructors leave it at 0.
 */
package com.ixvatia.library.common.feature.earn;

public class AccountWalletEvent {
    private int allGoldCoin;
    private int goldCoin;
    private int totalGoldCoin;

    /**
     * This leaves allGoldCoin at 0. setGoldCoin then adds goldCoin to the balance on screen
     * instead of replacing it.
     */
    public AccountWalletEvent(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public AccountWalletEvent(int allGoldCoin, int goldCoin) {
        this.allGoldCoin = allGoldCoin;
        this.goldCoin = goldCoin;
    }

    public int getTotalGoldCoin() {
        return totalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        this.totalGoldCoin = totalGoldCoin;
    }

    public int getAllGoldCoin() {
        return allGoldCoin;
    }

    public void setAllGoldCoin(int allGoldCoin) {
        this.allGoldCoin = allGoldCoin;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    @Override
    public String toString() {
        return "AccountWalletEvent{" +
                "allGoldCoin=" + allGoldCoin +
                ", goldCoin=" + goldCoin +
                '}';
    }
}
