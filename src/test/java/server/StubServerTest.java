package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.backup.NetworkStatus;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.net.AbortableRequest;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zeroturnaround.zip.ZipUtil;

/** The stand-in server's rules, reached through the app's own clients (UserApi, CloudBackup) over HTTPS. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final String mobile = "139" + (10000000 + new Random().nextInt(90000000));

    @Before
    public void start() throws Exception {
        StubServer.startForTests();
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        assertEquals(0, UserApi.queryMobileRegistration("", "", mobile).getCode());
        assertEquals(0, UserApi.sendSmsCode(mobile).getCode());
        String code = StubServer.smsCode(mobile);
        assertEquals("验证码错误或已过期", UserApi.register(ctx, mobile, "pw1234", code + "1").getMessage());
        assertEquals(0, UserApi.register(ctx, mobile, "pw1234", code).getCode());
        assertEquals(3, UserApi.queryMobileRegistration("", "", mobile).getCode());
        assertEquals("用户名或密码错误", UserApi.login(ctx, mobile, "pw12345").getMessage());
        assertEquals(mobile, UserApi.login(ctx, mobile, "pw1234").getInfo().getUserName());
    }

    @Test
    public void backupIsKeptForItsUserUntilDeleted() {
        String id = StubServer.addUser(mobile, "pw1234", null);
        LoginInfo info = UserApi.login(ctx, mobile, "pw1234").getInfo();
        CardInfo card = new CardInfo();
        card.setCardNumber("6225880112345678");
        Handler handler = new Handler(Looper.getMainLooper());
        assertEquals(4, CloudBackup.uploadCards(ctx, id, "old-token", "backup88", List.of(card), false, handler, new AbortableRequest()).getCode());
        assertEquals(0, CloudBackup.uploadCards(ctx, id, info.getToken(), "backup88", List.of(card), false, handler, new AbortableRequest()).getCode());
        assertEquals(1, CloudBackup.fetchStorageInfo(info).getCount());
        File zip = new File(ctx.getCacheDir(), "cloud.zip");
        assertEquals(NetworkStatus.NETWORKSUCCESS, CloudBackup.downloadBackup(id, info.getToken(), zip, handler, null).getStatus());
        assertTrue(ZipUtil.containsEntry(zip, "zipArchive/cards.txt"));
        assertEquals(0, CloudBackup.deleteStorage(info).getCode());
        assertEquals(NetworkStatus.NETWORKERROR, CloudBackup.downloadBackup(id, info.getToken(), zip, handler, null).getStatus());
    }
}
