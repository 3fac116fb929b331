/*
 * Extends BasePostViewModel with four PostLive holders that all use the injected SocialRepository
 * and differ only in their first argument, 1 through 4. The constructor builds all four up front,
 * and because the fields are final, each getter returns the same object for the lifetime of the
 * view model.
 */
package com.callaria.mingtongxue.viewmodel;

import a4.j_2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.callaria.mingtongxue.repository.SocialRepository;
import com.callaria.mingtongxue.viewmodel.live.PostLive;

@StabilityInferred(
    parameters = 0
)
public final class PostMainViewModel extends BasePostViewModel {
  public static final int $stable = 8;
  private final PostLive post1;
  private final PostLive post2;
  private final PostLive post3;
  private final PostLive post4;

  public PostMainViewModel(SocialRepository repository) {
    super(repository);
    // Called with the parameter and its name once the superclass constructor has run.
    j_2.r(repository, "repository");
    // The repository given to super is the same object passed to each holder, so the base class
    // and all four holders share one repository.
    this.post1 = new PostLive(1, repository, 0, 4, null);
    this.post2 = new PostLive(2, repository, 0, 4, null);
    this.post3 = new PostLive(3, repository, 0, 4, null);
    this.post4 = new PostLive(4, repository, 0, 4, null);
  }

  public final PostLive getPost1() {
    return this.post1;
  }

  public final PostLive getPost2() {
    return this.post2;
  }

  public final PostLive getPost3() {
    return this.post3;
  }

  public final PostLive getPost4() {
    return this.post4;
  }
}
