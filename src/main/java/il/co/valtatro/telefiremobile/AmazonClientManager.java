package il.co.valtatro.telefiremobile;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;

/**
 * Lazily builds one SNS client per manager instance, authenticated through a Cognito identity
 * pool.
 */
public class AmazonClientManager {

    private static final String LOG_TAG = "AmazonClientManager";
    private AmazonSNSClient ddb = null;
    private Context context = null;

    public AmazonClientManager(Context context) {
        this.context = context;
    }

    /**
     * Always passes through validateCredentials first, so the client is created on first use.
     */
    public AmazonSNSClient ddb() {
        validateCredentials();
        return this.ddb;
    }


    public void validateCredentials() {
        // The client is built only once; later calls reuse it while it stays non-null.
        if (ddb == null) {
            initClients();
        }
    }

    private void initClients() {
        // SNS client authenticated through the Cognito identity pool
        try {
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    this.context,
                    "YOUR_IDENTITY_POOL_ID", // Identity Pool ID
                    Regions.US_WEST_2 // Region
            );

            ddb = new AmazonSNSClient(credentialsProvider);
            // The client region is set to match the region given to the credentials provider.
            ddb.setRegion(Region.getRegion(Regions.US_WEST_2));

        } catch (AmazonServiceException ase) {
            // If construction throws this exception, ddb stays null and the next call tries again.
            Log.e(LOG_TAG, "Error sending create table request", ase);
        }
    }

    public boolean hasCredentials() {
        return true;
    }
}
