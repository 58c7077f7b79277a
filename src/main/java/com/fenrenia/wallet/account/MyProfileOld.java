package com.fenrenia.wallet.account;

/**
 * The profile hub as opened from the home screen's profile picture; it is MyProfileScreen, bound
 * through MyProfileScreen_ViewBinding.
 */
public class MyProfileOld extends MyProfileScreen {
}
