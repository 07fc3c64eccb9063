package com.lantevan.apkhub;

import static org.junit.Assert.assertTrue;

import com.lantevan.apkhub.service.ActivityManagement;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsHome() {
        assertTrue(ActivityManagement.GLOBAL_mainData.bannerAppList.size() > 1);
    }
}
