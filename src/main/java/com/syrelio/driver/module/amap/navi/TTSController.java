package com.syrelio.driver.module.amap.navi;

import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Navigation speech; the app component fills in the user repository, whose speech volume applies.
 */
public class TTSController {
    /**
     * Filled only when something injects this instance; otherwise userRepository stays null.
     */
    @Inject
    UserRepository userRepository;
}
