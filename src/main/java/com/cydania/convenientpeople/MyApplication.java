/*
 * Sets up the process-wide services in onCreate: the LitePal database, OkGo networking, Stetho,
 * and the Dagger app component that activity and fragment components are built on. Both the static
 * instance and the static component stay null until onCreate runs, so nothing may read them
 * earlier. It also keeps a set of live activities, which BaseActivity adds to on create and
 * removes from on destroy.
 */
package com.cydania.convenientpeople;

import android.app.Activity;
import android.app.Application;

import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.component.AppComponent;
import com.cydania.convenientpeople.component.DaggerAppComponent;
import com.cydania.convenientpeople.component.module.AppModule;
import com.facebook.stetho.Stetho;
import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static AppComponent appComponent;
    /**
     * Created lazily on the first addActivity call; because it is a HashSet, adding the same
     * activity twice keeps one entry.
     */
    private Set<Activity> allActivities;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化数据库
        LitePal.initialize(this);
        //初始化网络上传下载
        OkGo.getInstance().init(this);
        Stetho.initializeWithDefaults(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(instance))
                .build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * 保存当前登录用户；传null时删除本地保存的用户（退出登录）
     */
    public void setUserBean(UserBean userBean) {
        // Every stored row is deleted first, so at most one user is ever saved, even across
        // repeated logins.
        LitePal.deleteAll(UserBean.class);
        if (userBean != null) {
            userBean.save();
        }
    }

    public void addActivity(Activity act) {
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        if (allActivities != null) {
            allActivities.remove(act);
        }
    }

}
