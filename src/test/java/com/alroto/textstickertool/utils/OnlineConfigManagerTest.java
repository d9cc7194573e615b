package com.alroto.textstickertool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.model.OnlineConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigManagerTest {

    @Test
    public void emptyBeforeTheFirstSaveThenTheSavedConfigAtOnce() {
        OnlineConfig before = OnlineConfigManager.getConfig();
        assertNotNull(before);
        assertEquals(0, before.getUpdate_flag());
        assertNull(before.getAd_appid());

        String json = "{\"update_flag\":3,\"ad_appid\":\"123\",\"version_update\":{\"version\":7}}";
        OnlineConfigManager.saveConfig(json);
        OnlineConfig after = OnlineConfigManager.getConfig();
        assertEquals(3, after.getUpdate_flag());
        assertEquals("123", after.getAd_appid());
        assertEquals(7, after.getVersion_update().getVersion());
        // Persisted for the next start.
        assertEquals(json, new PrefsStore(App.getInstance()).getString(OnlineConfigManager.KEY_CONFIG));

        // JSON that does not parse keeps what is there.
        OnlineConfigManager.saveConfig("{not json");
        assertSame(after, OnlineConfigManager.getConfig());
    }
}
