/*
 * Keeps restarting the keep-alive service through a chain of one-shot jobs that share one job id.
 * schedule enqueues a persisted job that may run no sooner than 10 minutes, or 1 minute when
 * KeepAliveHelper is in debug. Each run starts the service through KeepAliveHelper, and loopJob
 * enqueues the next job the same way. Scheduling under the same id replaces any pending job, and
 * cancel removes it, ending the chain.
 */
package net.wt.gate.main.alive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import net.yt.lib.log.L;

/**
 * JobScheduler保活
 */
public class KeepAliveJobSchedulerService extends JobService {
    private static final String TAG = "alive";

    private static final int JOB_ID = 1002;
    private static final long JOB_DURING      =  10 * 60 * 1000L;
    private static final long JOB_DURING_DEBUG =  1 * 60 * 1000L;

    public static void schedule(Context context) {
        L.ddd(TAG, "KeepAliveJobSchedulerService schedule");

        // isDebug returns false before KeepAliveHelper.init, so an uninitialised process gets the
        // 10-minute delay.
        long during = KeepAliveHelper.get().isDebug() ? JOB_DURING_DEBUG : JOB_DURING;

        try {
            JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(JOB_ID,
                    new ComponentName(context.getPackageName(), KeepAliveJobSchedulerService.class.getName()));
            // A persisted job survives reboot, but the app must hold RECEIVE_BOOT_COMPLETED or
            // scheduling throws; the catch below logs that case.
            jobInfoBuilder.setPersisted(true);
            // 执行至少需要这么久时间
            jobInfoBuilder.setMinimumLatency(during);

            JobInfo jobInfo = jobInfoBuilder.build();
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(jobInfo);
        } catch (Exception ex) {
            L.ee(TAG, "KeepAliveJobSchedulerService schedule ex " + ex);
            ex.printStackTrace();
        }
    }

    public static void cancel(Context context) {
        L.ddd(TAG, "KeepAliveJobSchedulerService cancel");
        try {
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.ddd(TAG, "KeepAliveJobSchedulerService onCreate");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        L.ddd(TAG, "KeepAliveJobService ======onStartJob======");

        KeepAliveHelper.get().startService();

        loopJob(this);
        // false tells the system the work is already done, so jobFinished is never needed. The
        // next run comes from the job loopJob has just scheduled.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        L.ddd(TAG, "KeepAliveJobService ======onStopJob======");
        // false asks the system not to retry this run. Continuation relies on the job already
        // scheduled in onStartJob.
        return false;
    }

    /**
     * Builds the same job as schedule but without its try/catch, so a scheduling failure here
     * propagates out of onStartJob.
     */
    private static void loopJob(Context context) {
        L.ddd(TAG, "KeepAliveJobService loopJob");

        long during = KeepAliveHelper.get().isDebug() ? JOB_DURING_DEBUG : JOB_DURING;

        JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo.Builder b = new JobInfo.Builder(JOB_ID,
                new ComponentName(context.getPackageName(), KeepAliveJobSchedulerService.class.getName()));
        b.setPersisted(true);
        // 最小的执行时间
        b.setMinimumLatency(during);
        js.schedule(b.build());
    }
}
