// Stand-in for the AWS S3 client (not served by the registry; no S3 here): the client a transfer utility is built with.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    public AmazonS3Client(CognitoCachingCredentialsProvider credentials, Region region, ClientConfiguration configuration) {
    }
}
