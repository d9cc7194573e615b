package com.alroto.textstickertool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipUnpacksEveryEntryAndReportsTheEnd() throws Exception {
        File source = tmp.newFile("made.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(source))) {
            out.putNextEntry(new ZipEntry("texture/"));
            for (int i = 1; i <= 3; i++) {
                out.putNextEntry(new ZipEntry("texture/texture_00" + i + ".png"));
                out.write(("png " + i).getBytes(StandardCharsets.UTF_8));
            }
        }
        // The caller first copies the asset stream out to a file.
        File zip = new File(tmp.getRoot(), "texture.zip");
        ZipUtils.copyStreamToFile(zip.getAbsolutePath(), new FileInputStream(source));
        File dest = tmp.newFolder("files");

        final List<Integer> progress = new CopyOnWriteArrayList<>();
        final List<Integer> states = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        ZipUtils.unzip(zip, dest.getAbsolutePath(), "ZIP_PASSWORD_PLACEHOLDER", null, true, new ZipUtils.UnzipListener() {
            @Override
            public void onProgress(int p) {
                progress.add(p);
            }

            @Override
            public void onStateChanged(int state) {
                states.add(state);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals(1, states.size());
        assertEquals(2, (int) states.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        File texture = new File(dest, "texture");
        assertEquals(3, texture.list().length);
        assertEquals("png 2", new String(Files.readAllBytes(new File(texture, "texture_002.png").toPath()),
                StandardCharsets.UTF_8));
        assertFalse(zip.exists());
    }
}
