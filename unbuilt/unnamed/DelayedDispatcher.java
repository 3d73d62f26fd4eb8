/*
 * Passes events to an EventBatcher and keeps at most one delayed flush queued on a Handler. The
 * constructor sets a batch limit of 1 and queues a first flush, while addEvent raises the limit to
 * 20 and asks for another. The scheduled flag stops duplicate posts, run clears it before
 * flushing, and cancelScheduled drops a pending flush.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Queues events and flushes them after a fixed delay.
 */
public final class DelayedDispatcher implements EventTracker, Runnable, StateListener {
    private static final int BATCH_LIMIT = 20;
    private static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);
    
    private final EventBatcher worker;
    /**
     * True while this object is posted to the handler; volatile so a change made in run is seen by
     * later callers on other threads.
     */
    private volatile boolean scheduled;
	private Handler handler;

    public DelayedDispatcher(DispatcherConfig config) {
       
    	
    worker = new EventBatcher(config, this);
        handler = DispatchUtils.createHandler(StringDecoder.decode(""));
        worker.init();
        worker.setBatchLimit(1);
        // Queues a flush 15 seconds after construction, even if no event is added.
        onStateChanged(1);
							
    }

    @Override
    public void flush() {
           
    	long k2 = System.currentTimeMillis();
        worker.flush();
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923524099L){
        System.out.println(k3 +"");
        }
							
    }

    @Override
    public void run() {
         
    	long k2 = System.currentTimeMillis();
        // Cleared before flushing, so a later state change can queue a new flush.
        scheduled = false;
        worker.flush();
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923524099L){
        System.out.println(k3 +"");
        }
							
    }

    public void cancelScheduled() {
         
    	long k2 = System.currentTimeMillis();
        if (scheduled && null != handler) {
            handler.removeCallbacks(this);
            scheduled = false;
        }
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923524099L){
        System.out.println(k3 +"");
        }
							
    }

    public void submit(JSONObject event) {
        
	long k2 = System.currentTimeMillis();
        worker.submit(event);
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923524099L){
        System.out.println(k3 +"");
        }
							
    }

    @Override 
    public void addEvent(final String event, JSONObject data) {
     
    	long k2 = System.currentTimeMillis();
        worker.addEvent(event, data);
        worker.setBatchLimit(BATCH_LIMIT);
        // Events added inside one 15000 ms window share a single flush.
        onStateChanged(3);
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923524099L){
        System.out.println(k3 +"");
        }
							
    }

    @Override 
    public /**
     *  Schedules a delayed flush unless one is already pending.
     */ void onStateChanged(int state) {
    
    		long k2 = System.currentTimeMillis();
    	        DispatchUtils.log(StringDecoder.decode(""
) + state);
        // A request made 5 s after scheduling returns here, keeping the first deadline instead of
        // adding a second callback.
        if (scheduled) {
        		
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923524099L){
        System.out.println(k3 +"");
        }
							
            return;
        }

        scheduled = true;
        DispatchUtils.log(StringDecoder.decode(""
) + state);
        // The flag is set before posting, so a second request cannot post again.
        handler.postDelayed(this, DELAY_MILLIS);
       
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923524099L){
        System.out.println(k3 +"");
        }
							
    }
}
