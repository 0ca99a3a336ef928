package il.co.valtatro.telefiremobile;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

import java.net.HttpURLConnection;

/**
 * Lazily builds one DynamoDB client per manager instance, authenticated through a Cognito identity
 * pool.
 */
public class AmazonClientManager {

    private static final String LOG_TAG = "AmazonClientManager";
    private AmazonDynamoDBClient ddb = null;
    private Context context = null;

    public AmazonClientManager(Context context) {
        this.context = context;
    }

    /**
     * Always passes through validateCredentials first, so the client is created on first use.
     */
    public AmazonDynamoDBClient ddb() {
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
        // DynamoDB client authenticated through the Cognito identity pool
        try {
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    this.context,
                    Constants.IDENTITY_POOL_ID,
                    Regions.US_WEST_2 // Region
            );

            ddb = new AmazonDynamoDBClient(credentialsProvider);
            // The client region is set to match the region given to the credentials provider.
            ddb.setRegion(Region.getRegion(Regions.US_WEST_2));

        } catch (AmazonServiceException ase) {
            // If construction throws this exception, ddb stays null and the next call tries again.
            Log.e(LOG_TAG, "Error sending create table request", ase);
        }
    }

    /**
     * An authentication failure drops the client, so the next call signs in again for new
     * credentials. Returns whether the error was one.
     */
    public boolean wipeCredentialsOnAuthError(AmazonServiceException ex) {
        Log.e(LOG_TAG, "Error, wipeCredentialsOnAuthError called" + ex);
        if (ex.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN || "ExpiredTokenException".equals(ex.getErrorCode())
                || "UnrecognizedClientException".equals(ex.getErrorCode())) {
            ddb = null;
            return true;
        }
        return false;
    }

    public boolean hasCredentials() {
        return true;
    }
}
