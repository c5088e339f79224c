package app.ui.imageloader;

// Busy flag backed by a nesting counter: stays busy until every acquire has been released.
public class LoadGate {
    public boolean busy=false;
    public int count=0;

    public static LoadGate create(){
        return new LoadGate();
    }

    public void acquire() {
        busy=true;
        count++;

    }
    public boolean isBusy()
    {
        return busy;
    }
    /**
     * busy clears only when count returns exactly to zero, so each release must pair with an
     * earlier acquire.
     */
    public void release() {
        count--;
        if(count==0) busy=false;

    }
}
