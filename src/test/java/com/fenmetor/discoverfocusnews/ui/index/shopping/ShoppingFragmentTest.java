/*
 * Hosts the mall tab on a tall 400 by 2000 dp screen, which gives room for the categories and
 * their goods, so the text lookups find them. The test checks that choosing 生活 swaps the goods
 * shown and that 更多 on a category row starts the goods list with that category's cid. It then
 * opens the list for cid 11 to see goods priced in cash plus points and goods priced in points
 * alone.
 */
package com.fenmetor.discoverfocusnews.ui.index.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenmetor.discoverfocusnews.ui.MoneyScreenTest;
import com.fenmetor.discoverfocusnews.ui.shop.GoodsListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Categories 数码 (耳机音箱 with five goods, 手机配件) and 生活 (零食饮品, 家居日用). */
@Config(qualifiers = "w400dp-h2000dp")
public class ShoppingFragmentTest extends MoneyScreenTest {

    @Test
    public void categoriesShowTheirGoodsAndMoreListsACategoryPageByPage() throws Exception {
        Activity tab = host(new ShoppingFragment());
        View mall = of(tab);
        until(() -> shows(mall, "生活") && shows(mall, "耳机音箱") && shows(mall, "蓝牙耳机") && shows(mall, "快充数据线"));
        tap(mall, "生活");
        until(() -> shows(mall, "零食饮品") && shows(mall, "保温杯") && !shows(mall, "蓝牙耳机"));
        tap(row(mall, "零食饮品"), "更多");
        Intent more = shadowOf(tab).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(21, more.getIntExtra("cid", 0));

        View goods = of(open(GoodsListActivity.class, new Intent().putExtra("cid", 11)));
        until(() -> shows(goods, "蓝牙耳机") && shows(goods, "99.0元+200积分") && shows(goods, "耳机替换耳塞") && shows(goods, "50积分"));
    }
}
