// hands on to the served library: Glide's RequestManagerRetriever.RequestManagerFactory
package retriever;

public interface RequestManagerFactory extends com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory {
}
