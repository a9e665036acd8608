/*
 * Application subclass that activates Yandex Metrica with ConstantClass.metricaKey when the
 * process starts, enables automatic activity tracking, and reports one launch event naming this
 * package.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class Metrica extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(ConstantClass.metricaKey).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        YandexMetrica.reportEvent("Запуск приложения "+getPackageName());

    }
}
