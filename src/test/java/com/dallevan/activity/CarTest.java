/*
 * Robolectric tests for the car list and its add and change forms. The list starts each form for
 * result, the test copies the form's result code back into the list with receiveResult, and the
 * list then shows the new data. Deleting goes through a confirmation dialog and must leave the
 * list's cars empty.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dallevan.AppTest;
import com.dallevan.R;

import org.junit.Test;

public class CarTest extends AppTest {

    @Test
    public void carIsAddedChangedAndDeleted() {
        signIn("13800000020");
        MyCarActivity cars = start(MyCarActivity.class, new Intent());
        cars.findViewById(R.id.btn).performClick();
        // The add form is started for result, so its intent is kept for handing the result back.
        Intent add = shadowOf(cars).getNextStartedActivityForResult().intent;
        AddCarActivity adding = start(AddCarActivity.class, add);
        ((EditText) adding.findViewById(R.id.ac_et1)).setText("闽A12345");
        ((EditText) adding.findViewById(R.id.ac_et_phone)).setText("13800000020");
        adding.findViewById(R.id.btn_sure).performClick();
        confirm("车辆新增成功");
        // 3011 is the result code the add form sets after a successful save.
        assertEquals(3011, shadowOf(adding).getResultCode());
        // Delivering the result makes the list load again and show the new plate.
        shadowOf(cars).receiveResult(add, 3011, null);
        waitForText(cars, "闽A12345");

        // Tapping the first row opens the change form for that car, again for result.
        cars.recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(0).performClick();
        Intent change = shadowOf(cars).getNextStartedActivityForResult().intent;
        ChangeCarInfoActivity changing = start(ChangeCarInfoActivity.class, change);
        EditText plate = changing.findViewById(R.id.cci_et1);
        // The form fills its plate field after loading the car.
        waitFor("car loaded", () -> plate.getText().toString().equals("闽A12345"));
        plate.setText("闽B54321");
        changing.findViewById(R.id.btn_sure).performClick();
        confirm("更新成功");
        // The change form's own result code is passed back as it was set.
        shadowOf(cars).receiveResult(change, shadowOf(changing).getResultCode(), null);
        waitForText(cars, "闽B54321");

        // mc_tv3 in the row asks to delete, and the car goes only after the dialog is confirmed.
        cars.recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(0).findViewById(R.id.mc_tv3).performClick();
        confirm("确定删除该车辆吗？");
        waitFor("deleted", () -> !shownText(cars.getWindow().getDecorView()).contains("闽B54321"));
        assertTrue(cars.cars.isEmpty());
    }

    @Test
    public void addCarChecksItsFields() {
        signIn("13800000021");
        AddCarActivity adding = start(AddCarActivity.class, new Intent());
        // An empty plate is rejected first, before the phone is checked.
        adding.findViewById(R.id.btn_sure).performClick();
        waitForToast("车牌号不能为空");
        ((EditText) adding.findViewById(R.id.ac_et1)).setText("闽A12345");
        ((EditText) adding.findViewById(R.id.ac_et_phone)).setText("12345");
        // A five-digit phone fails the format check, and the form stays open.
        adding.findViewById(R.id.btn_sure).performClick();
        waitForToast("手机号格式不正确，请重新输入");
        assertFalse(adding.isFinishing());
    }
}
